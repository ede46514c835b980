/*
 * Exercises the maze window end to end through its Swing components. setUp opens a fresh MazeFrame
 * and takes the MazePanel from the CENTER of its BorderLayout. The tests press buttons in the
 * south container and send mouse presses to the panel, then read the state back by painting the
 * panel into an image. Cells are 14 pixels square with the grid's top-left corner at (20,30), so
 * cells() samples pixels and assertPath walks the marked cells from Start at row 0, column 1 to
 * Finish at row 19, column 18. Each test gets its own frame, disposed in tearDown.
 */
package hw1;

import static org.junit.Assert.*;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.ArrayDeque;
import java.util.Arrays;

import javax.swing.JButton;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Drives the window as a user does: buttons pressed, cells clicked, results read from what the
 * maze panel paints.
 */
public class MazeFrameTest {
  private static final int WALL=0, FREE=1, MARKED=2;
  /**
   * Plain 24-bit RGB values, compared only after rgb strips the alpha byte.
   */
  private static final int RED=0xff0000, BLUE=0x0000ff, WHITE=0xffffff, BLACK=0x000000;
  private MazeFrame frame;
  private MazePanel panel;

  @Before
  public void setUp() {
    frame=new MazeFrame("Maze");
    frame.setVisible(true);
    panel=(MazePanel) part(frame, BorderLayout.CENTER);
  } // setUp

  @After
  public void tearDown() {
    frame.dispose();
  } // tearDown

  private static Component part(MazeFrame f, String where) {
    Container pane=f.getContentPane();
    return ((BorderLayout) pane.getLayout()).getLayoutComponent(where);
  } // part

  private JButton button(String text) {
    // Every component in the south container is cast to JButton, so a non-button there fails with
    // ClassCastException rather than being skipped.
    for (Component c : ((Container) part(frame, BorderLayout.SOUTH)).getComponents())
      if (((JButton) c).getText().equals(text)) return (JButton) c;
    throw new AssertionError("no button " + text);
  } // button

  private void press(String text) {
    button(text).doClick();
  } // press

  private void clickAt(int x, int y) {
    // A single-click press at panel coordinates (x,y) is delivered straight to the panel's
    // listeners, with no real mouse involved.
    panel.dispatchEvent(new MouseEvent(panel, MouseEvent.MOUSE_PRESSED, 0, 0, x, y, 1, false));
  } // clickAt

  private void toggle(int row, int col) {
    // Clicks the middle of the cell: a cell spans 14 pixels from (20+14*col, 30+14*row), so adding
    // 7 lands at its centre, e.g. row 5, column 7 gives (125,107).
    clickAt(27+14*col, 37+14*row);
  } // toggle

  private BufferedImage shot() {
    BufferedImage image=new BufferedImage(panel.getWidth(), panel.getHeight(),
                                          BufferedImage.TYPE_INT_RGB);
    // Painting into an off-screen image reads what the user would see without depending on the
    // window's on-screen state.
    panel.paint(image.getGraphics());
    return image;
  } // shot

  private static int rgb(BufferedImage image, int x, int y) {
    // getRGB also returns the alpha byte, which is 0xff for an RGB image, so it is masked off
    // before comparing with the constants.
    return image.getRGB(x, y) & 0xffffff;
  } // rgb

  /** Each cell as painted: WALL, FREE, or MARKED where a blue X stands on a free cell. */
  private int[][] cells() {
    BufferedImage image=shot();
    int[][] cells=new int[20][20];
    for (int row=0;row<20;row++)
      for (int col=0;col<20;col++) {
        // The pixel just inside the cell's top-left corner tells wall from free: anything not
        // white counts as wall, whichever wall colour is in use.
        int x=20+14*col, y=30+14*row, fill=rgb(image, x+1, y+1);
        if (fill!=WHITE) { cells[row][col]=WALL; continue; }
        cells[row][col]=FREE;
        // The inner 12 by 12 pixels are scanned, so one blue pixel of an X anywhere inside marks
        // the cell.
        for (int i=x+2;i<x+14;i++)
          for (int j=y+2;j<y+14;j++)
            if (rgb(image, i, j)==BLUE) cells[row][col]=MARKED;
      }
    return cells;
  } // cells

  private int[][] filled(int state) {
    int[][] cells=new int[20][20];
    for (int[] row : cells) Arrays.fill(row, state);
    return cells;
  } // filled

  private void assertEditing() {
    assertTrue(button("Solve").isEnabled());
    assertFalse(button("Adjust").isEnabled());
  } // assertEditing

  private boolean saysNoSolution() {
    BufferedImage image=shot();
    // Any black pixel in this strip to the right of the grid is read as the no-solution message
    // being shown.
    for (int x=349;x<460;x++)
      for (int y=128;y<141;y++)
        if (rgb(image, x, y)==BLACK) return true;
    return false;
  } // saysNoSolution

  /** Asserts the X marks join Start to Finish, cell by neighbouring cell, and returns the cells. */
  private int[][] assertPath() {
    int[][] cells=cells();
    boolean[][] seen=new boolean[20][20];
    ArrayDeque<int[]> todo=new ArrayDeque<>();
    // Breadth-first search from Start over marked cells only, four neighbours each; it proves the
    // marks connect, not that the path is shortest.
    assertEquals(MARKED, cells[0][1]);
    todo.add(new int[] {0, 1}); seen[0][1]=true;
    while (!todo.isEmpty()) {
      int[] p=todo.remove();
      int[][] next={{p[0]+1, p[1]}, {p[0]-1, p[1]}, {p[0], p[1]+1}, {p[0], p[1]-1}};
      for (int[] n : next)
        if (n[0]>=0 && n[1]>=0 && n[0]<20 && n[1]<20 && !seen[n[0]][n[1]]
            && cells[n[0]][n[1]]==MARKED) {
          seen[n[0]][n[1]]=true; todo.add(n);
        }
    }
    assertTrue("path reaches Finish", seen[19][18]);
    assertFalse(saysNoSolution());
    return cells;
  } // assertPath

  private void wallRowTen(int freeCol) {
    for (int col=0;col<20;col++)
      if (col!=freeCol) toggle(10, col);
  } // wallRowTen

  @Test
  public void startOpensTheWindow() throws Exception {
    MazeApp.main(new String[0]);
    // The task queued by main runs before this empty one because the event queue is first in,
    // first out, so the new frame exists once this returns.
    SwingUtilities.invokeAndWait(() -> { });
    MazeFrame shown=null;
    for (Frame f : Frame.getFrames())
      if (f instanceof MazeFrame && f.isVisible() && f!=frame) shown=(MazeFrame) f;
    assertNotNull(shown);
    try {
      assertEquals("Maze", shown.getTitle());
      assertTrue(part(shown, BorderLayout.CENTER) instanceof MazePanel);
      Component[] buttons=((Container) part(shown, BorderLayout.SOUTH)).getComponents();
      String[] texts={"Solve", "Adjust", "Clear", "Reset", "Change Wall Color", "Exit"};
      assertEquals(texts.length, buttons.length);
      for (int i=0;i<texts.length;i++) assertEquals(texts[i], ((JButton) buttons[i]).getText());
      assertTrue(buttons[0].isEnabled());
      assertFalse(buttons[1].isEnabled());
    } finally {
      // Disposed in finally so a failed assertion does not leave a second window open.
      shown.dispose();
    }
  } // startOpensTheWindow

  @Test
  public void clickTogglesCellOnlyWhileEditing() {
    int[][] before=cells();
    // All three points fall outside the 280-pixel grid: x below 20, x past 300, y past 310.
    clickAt(10, 10); clickAt(310, 200); clickAt(100, 315);
    assertArrayEquals(before, cells());
    toggle(5, 7);
    // The cell starts as a wall, so the first toggle frees it and the second walls it again.
    before[5][7]=FREE;
    assertArrayEquals(before, cells());
    toggle(5, 7);
    before[5][7]=WALL;
    assertArrayEquals(before, cells());
    press("Solve");
    // After Solve the grid is locked, so the same click changes nothing.
    toggle(5, 7);
    assertArrayEquals(before, cells());
  } // clickTogglesCellOnlyWhileEditing

  @Test
  public void solveMarksPathAroundWalls() {
    press("Clear");
    // Row 10 is walled except column 19, forcing any path through that one gap.
    wallRowTen(19);
    press("Solve");
    int[][] cells=assertPath();
    assertEquals(MARKED, cells[10][19]);
    assertFalse(button("Solve").isEnabled());
    assertTrue(button("Adjust").isEnabled());
  } // solveMarksPathAroundWalls

  @Test
  public void solveSaysWhenThereIsNoPath() {
    press("Clear");
    toggle(0, 1);
    press("Solve");
    assertTrue("start is a wall", saysNoSolution());
    press("Adjust");
    toggle(0, 1); toggle(19, 18);
    press("Solve");
    assertTrue("finish is a wall", saysNoSolution());
    press("Adjust");
    // Start and Finish are freed again first; with column -1 no column is skipped, so all of row
    // 10 is walled and nothing can cross.
    toggle(19, 18); wallRowTen(-1);
    press("Solve");
    assertTrue("walls cut the maze in two", saysNoSolution());
  } // solveSaysWhenThereIsNoPath

  @Test
  public void adjustKeepsWallsAndSolvesAgain() {
    press("Clear");
    wallRowTen(19);
    press("Solve");
    press("Adjust");
    int[][] expected=filled(FREE);
    for (int col=0;col<19;col++) expected[10][col]=WALL;
    assertArrayEquals(expected, cells());
    // This pixel outside the grid shows the wall colour, red unless changed.
    assertEquals(RED, rgb(shot(), 330, 130));
    assertEditing();
    // Walls the old gap at column 19 and opens column 0, so the new path must cross row 10 there.
    toggle(10, 19); toggle(10, 0);
    press("Solve");
    assertEquals(MARKED, assertPath()[10][0]);
  } // adjustKeepsWallsAndSolvesAgain

  @Test
  public void clearFreesEveryCell() {
    // Solving first shows that Clear also leaves solved mode, as assertEditing checks.
    press("Solve");
    press("Clear");
    assertArrayEquals(filled(FREE), cells());
    assertEditing();
  } // clearFreesEveryCell

  @Test
  public void resetWallsEveryCell() {
    press("Clear");
    press("Solve");
    press("Reset");
    assertArrayEquals(filled(WALL), cells());
    assertEditing();
  } // resetWallsEveryCell

  @Test
  public void changeWallColorTogglesRedAndBlue() {
    press("Change Wall Color");
    BufferedImage image=shot();
    // The top-left cell's fill pixel shows the wall colour.
    assertEquals(BLUE, rgb(image, 21, 31));
    assertEquals(BLUE, rgb(image, 330, 130));
    assertEditing();
    press("Change Wall Color");
    assertEquals(RED, rgb(shot(), 21, 31));
  } // changeWallColorTogglesRedAndBlue
} // class
