/*
 * Tallies JoinResult outcomes. newResponseCounts starts each result at 0 in declaration order, and
 * countResponse adds one, treating a missing key as 0.
 */
package app.multiplayer;

import java.util.LinkedHashMap;
import java.util.Map;

public final class SearchResponseKt {
	public static final Map<JoinResult, Integer> newResponseCounts() {
		Map<JoinResult, Integer> map = new LinkedHashMap<>();
		for (JoinResult result : JoinResult.values()) {
			map.put(result, 0);
		}
		return map;
	}

	public static final void countResponse(Map<JoinResult, Integer> counts, JoinResult response) {
		Integer num = counts.get(response);
		int count = 0;
		if (num != null) {
			count = num;
		}
		// For example, a NAME_IN_USE count of 2 becomes 3.
		counts.put(response, (count + 1));

	}
}
