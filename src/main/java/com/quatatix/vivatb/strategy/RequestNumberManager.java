/*
 * Numbers each strategy request per placement within the process: the first call for a placement
 * returns 1, the next 2, and so on.
 */
package com.quatatix.vivatb.strategy;

import com.quatatix.vivatb.WindMillAdRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * Counts the strategy requests of each placement in this process; the first is 1.
 */
public class RequestNumberManager {

    private static final RequestNumberManager instance = new RequestNumberManager();
    private final Map<String, Integer> numbers = new HashMap<>();

    public static RequestNumberManager getInstance() {
        return instance;
    }

    /**
     * Synchronized so two requests for one placement never read the same count and get the same
     * number.
     */
    public synchronized int getRequestNumber(WindMillAdRequest request) {
        Integer number = numbers.get(request.getPlacementId());
        number = number == null ? 1 : number + 1;
        numbers.put(request.getPlacementId(), number);
        return number;
    }
}
