/*
 * Builds the main window, with a MazePanel filling the center and a row of six buttons along the
 * bottom, all routed to one listener. Each click is matched against the button fields and
 * forwarded to a panel method. Solve and Adjust take turns being enabled, so after Solve, the user
 * must press Adjust, Clear or Reset before solving again. Change Wall Color leaves that state
 * alone.
 */
package hw1;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;

public class MazeFrame extends JFrame implements ActionListener {
  private static final long serialVersionUID=1L;
  private MazePanel centPanel;
  private JPanel buttonPanel;
  private JButton solveButton, adjustButton, clearButton, resetButton,
                  changeWallColorButton, exitButton;

  public MazeFrame(String title) {
    super.setTitle(title);
    setDefaultCloseOperation(EXIT_ON_CLOSE);
    Toolkit kit=getToolkit();
    // The window is the screen size less 100 pixels each way, placed at (50,25), which leaves a
    // 50-pixel margin on the left and right.
    int width=kit.getScreenSize().width-100;
    int height=kit.getScreenSize().height-100;
    setSize(width, height);
    setLocation(50, 25);

    centPanel=new MazePanel();
    centPanel.setBackground(Color.white);
    getContentPane().add(centPanel, BorderLayout.CENTER);
    buttonPanel=new JPanel();
    solveButton=new JButton("Solve");
    adjustButton=new JButton("Adjust");
    // Adjust starts disabled because there is no solved view to leave until Solve has run.
    adjustButton.setEnabled(false);
    clearButton=new JButton("Clear");
    resetButton=new JButton("Reset"); 
    changeWallColorButton=new JButton("Change Wall Color");
    exitButton=new JButton("Exit");

    solveButton.addActionListener(this); buttonPanel.add(solveButton);
    adjustButton.addActionListener(this); buttonPanel.add(adjustButton);
    clearButton.addActionListener(this); buttonPanel.add(clearButton);    
    resetButton.addActionListener(this); buttonPanel.add(resetButton);
    changeWallColorButton.addActionListener(this); buttonPanel.add(changeWallColorButton);
    exitButton.addActionListener(this); buttonPanel.add(exitButton);
    getContentPane().add(buttonPanel, BorderLayout.SOUTH);
  } // ctor
  
  public void actionPerformed(ActionEvent event)
  {
    Object source=event.getSource();
    if (source==solveButton)
    { // run algorithm here
      adjustButton.setEnabled(true); solveButton.setEnabled(false);
      // cleanUp runs first so that ON_PATH and VISITED marks from an earlier solve go back to
      // WHITE; otherwise the solver would treat those cells as blocked.
      centPanel.cleanUp();
      centPanel.solve();
      return;
    }
    if (source==adjustButton)
    { // allow user to adjust walls again
      adjustButton.setEnabled(false); solveButton.setEnabled(true);
      centPanel.adjust();
      return;
    }
    if (source==clearButton)
    { // clear all walls
      adjustButton.setEnabled(false); solveButton.setEnabled(true);
      centPanel.clear(); 
      return;
    }
    if (source==resetButton)
    { // reset the defaults for the maze
      adjustButton.setEnabled(false); solveButton.setEnabled(true);
      centPanel.reset();
      return;
    }
    if (source==changeWallColorButton) // toggle wall color
    {
      centPanel.changeWallColor();
      return;
    }
    if (source==exitButton) // exit application
    {
      System.exit(0);
      return;
    }
  } // actionPerformed
} // class
