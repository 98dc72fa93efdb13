/*
 * Immutable span tying a Target to a start and end index, all set once.
 */
package unnamed;

public final class TargetSpan implements Span {
	public final Target target;
	public final int startIndex;
	public final int endIndex;

	public TargetSpan(Target target, int startIndex, int endIndex) {
		this.target = target;
		this.startIndex = startIndex;
		this.endIndex = endIndex;
	}
}
