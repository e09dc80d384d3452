/**
 * A fixed thing of the level with a rectangle on the ground band; the Door is one.
 */
public class GameObject extends Actor {

    /** -1 while the object is not placed. */
    int doorIndex;
    int doorX;
    int doorY;
    int doorHeight;
}
