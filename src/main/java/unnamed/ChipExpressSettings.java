package unnamed;

/** CHIP_EXPRESS: the chip pages. */
public class ChipExpressSettings extends ChipTextSettings {
}
