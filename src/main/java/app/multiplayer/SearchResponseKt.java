package app.multiplayer;

import java.util.LinkedHashMap;
import java.util.Map;

public final class SearchResponseKt {
	public static final Map<JoinResult, Integer> newResponseCounts() {
		// Entries follow the JoinResult declaration order, and each count starts at 0.
		Map<JoinResult, Integer> map = new LinkedHashMap<>();
		for (JoinResult searchResponse : JoinResult.values()) {
			map.put(searchResponse, 0);
		}
		return map;
	}

	public static final void countResponse(Map<JoinResult, Integer> $this$addSearchResponse, JoinResult response) {
		Integer num = $this$addSearchResponse.get(response);
		// A missing key counts from 0, so an absent result becomes 1 and a count of 2 becomes 3.
		int count = 0;
		if (num != null) {
			count = num;
		}
		Map<JoinResult, Integer> map = $this$addSearchResponse;
		map.put(response, (count + 1));

	}
}
