package hw1;

import javax.swing.SwingUtilities;

/**
 * Starts the program: opens the maze window on the Swing event thread.
 */
public class MazeApp {
  /**
   * Swing components must be built on the event thread, so the frame is created inside
   * invokeLater.
   */
  public static void main(String[] args) {
    SwingUtilities.invokeLater(() -> new MazeFrame("Maze").setVisible(true));
  } // main
} // class
