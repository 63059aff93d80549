package org.cocos2dx.lib;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the engine's Lua bridge (no Lua runs here): it keeps each result handed to a script
 * function under that function's id, until the function is released.
 */
public class Cocos2dxLuaJavaBridge {
    private static final Map<Integer, List<String>> sResults = new HashMap<>();
    private static final Set<Integer> sReleased = new HashSet<>();

    public static synchronized int callLuaFunctionWithString(int luaFunctionId, String value) {
        if (sReleased.contains(luaFunctionId)) {
            return -1;
        }
        List<String> results = sResults.get(luaFunctionId);
        if (results == null) {
            results = new ArrayList<>();
            sResults.put(luaFunctionId, results);
        }
        results.add(value);
        return 0;
    }

    public static synchronized int releaseLuaFunction(int luaFunctionId) {
        sReleased.add(luaFunctionId);
        return 0;
    }

    /** What the script function with this id has received so far. */
    public static synchronized List<String> getResults(int luaFunctionId) {
        List<String> results = sResults.get(luaFunctionId);
        return results == null ? new ArrayList<String>() : new ArrayList<>(results);
    }

    public static synchronized boolean isReleased(int luaFunctionId) {
        return sReleased.contains(luaFunctionId);
    }
}
