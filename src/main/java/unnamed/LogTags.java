/*
 * Static log-tag state: a growable list of holders and a volatile array starting as a shared empty
 * array; each holder keeps a per-thread tag.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public final class LogTags {

	public abstract static class TagHolder {
		public final ThreadLocal<String> tagLocal = new ThreadLocal<String>();
	}

	public static class TagResolver extends TagHolder {

		/**
		 * Matches trailing dollar-and-digits groups, e.g. "$1$2" at the end of "Outer$1$2".
		 */
		private static final Pattern STANDARD_TAG_REMOVE_PATTERN
			= Pattern.compile("(\\$\\d+)+$");
	}

	public static final TagHolder EMPTY_RESOLVERS[] = new TagHolder[0];

	public static final TagHolder DEFAULT_HOLDER = new TagHolder() {

	};

	public static final List<TagHolder> resolvers = new ArrayList<TagHolder>();
	public static volatile TagHolder[] unresolvedResolvers  = EMPTY_RESOLVERS;
}
