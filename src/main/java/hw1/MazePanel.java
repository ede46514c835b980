package hw1;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JPanel;

/**
 * Draws the 20x20 maze, lets the user toggle walls by clicking, and searches for a path from start
 * to finish.
 */
public class MazePanel extends JPanel implements Constants {
  private static final long serialVersionUID=1L;
  private MouseStuff mouseHandler=new MouseStuff();
  private int currView;
  /**
   * Indexed table[row][col]; holds RED, WHITE, ON_PATH or VISITED.
   */
  private int[][] table;
  /**
   * Only RED or WHITE; WHITE here means walls are drawn blue.
   */
  private int wallColor;

  public MazePanel() {
    addMouseListener(mouseHandler);
    currView=INITIAL; // 0=initial  1=has solution  2=no solution
    table= new int[NUMBER_OF_SQUARES][NUMBER_OF_SQUARES];
    for (int i=0;i<NUMBER_OF_SQUARES;i++)
      for(int j=0;j<NUMBER_OF_SQUARES;j++) {
        table[i][j]=RED; // all cells in matrix set to 0
    }
    wallColor=RED;
  } // ctor
  
  @Override
  public void paintComponent(Graphics g2)
  {
    super.paintComponent(g2);
    switch (currView) {
      case INITIAL: // initial blank maze should be on screen
        drawMaze(g2);
        if (wallColor==RED) g2.setColor(Color.red);
        else g2.setColor(Color.blue);
        // Legend swatch, drawn at the POINT13 coordinates in the current wall colour.
        g2.fillRect(POINT13X, POINT13Y, SQUARE_WIDTH, SQUARE_WIDTH);
        g2.setColor(Color.black);
        g2.drawLine(POINT14X,POINT14Y,342,POINT14Y); g2.drawLine(342,POINT14Y,342,170);
        g2.drawLine(342,170,POINT14X,170); g2.drawLine(POINT14X,170,POINT14X,POINT14Y);
        g2.drawString("Red cells represent wall", 349, 139);
        g2.drawString("White cells are free passage",349,167);
        g2.drawString("Click on cell to toggle between the two", 349, 195);
        break;
      case HAS_SOLUTION: // Has solution case
        drawMaze(g2); 
        g2.setColor(Color.blue);
        for (int row=0;row<NUMBER_OF_SQUARES;row++)
          for (int col=0;col<NUMBER_OF_SQUARES;col++)
            if (table[row][col]==ON_PATH)
              g2.drawString("X",X_OFFSET+col*SQUARE_WIDTH+5,Y_OFFSET+row*SQUARE_WIDTH+11);
        break;
      case NO_SOLUTION: // Has no solution case
        drawMaze(g2);
        g2.drawString("Maze has no solution",349,139);
        break;
      default:
    } // switch
  } // paintComponent

  /**
   * Must run before solve(), because recursiveSolve refuses cells already marked ON_PATH or
   * VISITED.
   */
  public void cleanUp()
  { // get rid of ON_PATH and VISITED in matrix
    for (int row=0;row<NUMBER_OF_SQUARES;row++)
      for(int col=0;col<NUMBER_OF_SQUARES;col++)
      {
        if(table[row][col]==ON_PATH) table[row][col]=WHITE;
        if(table[row][col]==VISITED) table[row][col]=WHITE;
      }  
  } // cleanUp

  public void solve()
  {
    // Start cell is row 0, column 1 and finish is row 19, column 18, matching the openings in the
    // outer border.
    if(table[0][1]==RED)
    { // special case if starting point is RED
      currView=NO_SOLUTION; repaint(); return;
    }
    if(table[19][18]==RED)
    { // special case if finish line is RED
      currView=NO_SOLUTION; repaint(); return;
    }
    // On success the path cells stay ON_PATH for painting; on failure explored cells are left
    // VISITED.
    boolean result=recursiveSolve(0,1);
    if (result) { currView=HAS_SOLUTION; repaint(); }
    else { currView=NO_SOLUTION; repaint(); }
  } // solve

  public void adjust()
  { // allow user to readjust walls and start again without clearing
    // Keeps the table as is; the next Solve calls cleanUp before searching again.
    currView=INITIAL; repaint();
  } // adjust

  public void clear()
  { // get rid of all walls then allow user to readjust and run again
    for(int i=0;i<NUMBER_OF_SQUARES;i++)
      for(int j=0;j<NUMBER_OF_SQUARES;j++) table[i][j]=WHITE;
    currView=INITIAL; repaint();
  } // clear

  public void reset()
  { // default maze matrix
    for(int i=0;i<NUMBER_OF_SQUARES;i++)
      for(int j=0;j<NUMBER_OF_SQUARES;j++) table[i][j]=RED;
    currView=INITIAL; repaint();
  } // reset
  
  public void changeWallColor()
  { // toggle wall color of maze
    if(wallColor==RED) wallColor=WHITE; else wallColor=RED;
    repaint();
  } // changeWallColor
    
  private void drawMaze(Graphics g2)
  {
    for (int row=0;row<NUMBER_OF_SQUARES;row++)
      for (int col=0;col<NUMBER_OF_SQUARES;col++)
      {
        // Cell at row r, column c has its top-left corner at (20+14c, 30+14r); for example row 1,
        // column 2 is at (48, 44).
        if (table[row][col]==RED)
          if(wallColor==RED) g2.setColor(Color.red);
          else g2.setColor(Color.blue);
        else g2.setColor(Color.white);
        g2.fillRect(X_OFFSET+col*SQUARE_WIDTH,Y_OFFSET+row*SQUARE_WIDTH,
                    SQUARE_WIDTH,SQUARE_WIDTH);
      } 
    g2.setColor(Color.white);
    // White grid lines over the filled cells separate adjacent walls visually.
    for (int i=X_OFFSET;i<MAX_X;i+=SQUARE_WIDTH)
      for (int j=Y_OFFSET+SQUARE_WIDTH;j<MAX_Y;j+=SQUARE_WIDTH)
        g2.drawLine(i,j,MAX_X,j);
    for (int i=X_OFFSET;i<MAX_X;i+=SQUARE_WIDTH)
      for (int j=Y_OFFSET;j<MAX_Y;j+=SQUARE_WIDTH)
        g2.drawLine(i,j,i,MAX_Y);
    g2.setColor(Color.black);
    // Border outline with gaps left at the start opening above and the finish opening below;
    // segment 6 to 7 closes the finish notch.
    g2.drawLine(POINT1X,POINT1Y,POINT2X,POINT2Y);
    g2.drawLine(POINT2X,POINT2Y,POINT3X,POINT3Y);
    g2.drawLine(POINT3X,POINT3Y,POINT4X,POINT4Y);
    g2.drawLine(POINT4X,POINT4Y,POINT5X,POINT5Y);
    g2.drawLine(POINT5X,POINT5Y,POINT6X,POINT6Y);
    g2.drawLine(POINT7X,POINT7Y,POINT8X,POINT8Y);
    g2.drawLine(POINT8X,POINT8Y,POINT9X,POINT9Y);
    g2.drawLine(POINT9X,POINT9Y,POINT10X,POINT10Y);
    g2.drawLine(POINT10X,POINT10Y,POINT11X,POINT11Y);
    g2.drawLine(POINT11X,POINT11Y,POINT12X,POINT12Y);
    g2.drawString("Start",55,23);
    g2.drawString("Finish",293,324);
  } // drawMaze

  /**
   * x is the row and y the column. Marks cells ON_PATH while descending and turns them VISITED
   * when backtracking, so no cell is expanded twice and recursion depth stays at most 400.
   */
  private boolean recursiveSolve(int x, int y) 
  {
    if (x < 0 || y < 0 || x >= NUMBER_OF_SQUARES || y >= NUMBER_OF_SQUARES)
      return false;
    if (table[x][y]==RED ||  // wall cell
        table[x][y]==VISITED ||  // deadend point
        table[x][y]==ON_PATH) // already been here
      return false;
    table[x][y]= ON_PATH; // mark the path block
    // base case:  are we at the end?
    if (x==19 && y==18) return true; // yes
    // recursive case:  try all directions (S, E, N, W)
    if (recursiveSolve(x+1, y) || recursiveSolve(x, y+1) ||
        recursiveSolve(x-1, y) || recursiveSolve(x, y-1)) return true;
    // mark this square as a dead end and return false
    table[x][y]= VISITED;
    return false;
  } // recursiveSolve
  
  private class MouseStuff extends MouseAdapter
  {
    @Override
    public void mousePressed(MouseEvent e)
    {
      // Walls can only be edited in the initial view, not while a solution or no-solution result
      // is shown.
      if(currView!=INITIAL) return;
      Point p=e.getPoint();
      for (int row=0;row<NUMBER_OF_SQUARES;row++)
        for (int col=0;col<NUMBER_OF_SQUARES;col++)
        {
          Rectangle r=new Rectangle(X_OFFSET+col*SQUARE_WIDTH,Y_OFFSET+row*SQUARE_WIDTH,
                                    SQUARE_WIDTH,SQUARE_WIDTH);
          // Cells do not overlap, so at most one cell toggles per click; clicks outside the grid
          // change nothing.
          if (r.contains(p)) 
          { // toggle back and forth between white and red
            if (table[row][col]==RED) table[row][col]=WHITE;
            else table[row][col]=RED;
          }
        }
      repaint();
    } // mousePressed
  } // MouseStuff
} // MazePanel
