/*
 * Built from a pixel count and width and height weights.
 */
package unnamed;

public class SizeSpec {

	public SizeSpec(int pixel, float widthWeight, float heightWeight) {

	}
}
