package unnamed;

/** BUBBLE_CLOCK: the block clock's pages. */
public class BubbleClockSettings extends BlockClockSettings {
}
