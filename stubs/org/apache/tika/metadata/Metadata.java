// Stand-in for Apache Tika's metadata.
package org.apache.tika.metadata;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Metadata {
    private final Map<String, List<String>> values = new HashMap<>();

    public void add(String name, String value) {
        values.computeIfAbsent(name, key -> new ArrayList<>()).add(value);
    }

    public String get(String name) {
        List<String> found = values.get(name);
        return found == null ? null : found.get(0);
    }
}
