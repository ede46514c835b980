/*
 * Integer constants shared by the maze classes: cell states, panel view states, and pixel geometry
 * for the grid and its outline.
 */
package hw1;

public interface Constants {
  int RED= 0, WHITE= 1, ON_PATH= 2, VISITED= 3;
  int INITIAL= 0, HAS_SOLUTION= 1, NO_SOLUTION= 2;
  /**
   * There are 20 squares of 14 pixels starting at (20,30), so MAX_X = 20+20*14 = 300 and MAX_Y =
   * 30+280 = 310.
   */
  int X_OFFSET= 20, Y_OFFSET= 30, 
      NUMBER_OF_SQUARES=20, SQUARE_WIDTH= 14, MAX_X=300, MAX_Y=310;
  int POINT1X=34, POINT1Y=16, POINT2X=34, POINT2Y=30, POINT3X=20, POINT3Y=30,
      POINT4X=20, POINT4Y=310, POINT5X=272, POINT5Y=310, POINT6X=272,
      POINT6Y=324, POINT7X=286, POINT7Y=324, POINT8X=286, POINT8Y=310,
      POINT9X=300, POINT9Y=310, POINT10X=300, POINT10Y=30,
      POINT11X=48, POINT11Y=30, POINT12X=48, POINT12Y=16,
      POINT13X=328, POINT13Y=128, POINT14X=328, POINT14Y=156, 
      POINT15X=328, POINT15Y=184;
}
