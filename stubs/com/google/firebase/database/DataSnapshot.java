// Stand-in for the Firebase Realtime Database client (com.google.firebase:firebase-database), used
// because the real library is not served here. A snapshot holds one node of the local JSON tree
// (an org.json object, array, string, number or boolean; null where there is no node).
package com.google.firebase.database;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public class DataSnapshot {

    private final Object value;

    DataSnapshot(Object value) {
        this.value = value == JSONObject.NULL ? null : value;
    }

    /** False for a missing node and for JSON null. */
    public boolean exists() {
        return value != null;
    }

    /** The node at a path below this one; the path may hold several keys split by '/'. */
    public DataSnapshot child(String path) {
        Object node = value;
        for (String key : path.split("/")) {
            if (key.length() > 0) {
                node = childValue(node, key);
            }
        }
        return new DataSnapshot(node);
    }

    /**
     * The children in the database's key order: keys that are whole numbers first, in numeric
     * order, then the other keys in string order.
     */
    public Iterable<DataSnapshot> getChildren() {
        List<String> keys = new ArrayList<String>();
        if (value instanceof JSONObject) {
            Iterator<String> it = ((JSONObject) value).keys();
            while (it.hasNext()) {
                keys.add(it.next());
            }
        } else if (value instanceof JSONArray) {
            for (int i = 0; i < ((JSONArray) value).length(); i++) {
                keys.add(String.valueOf(i));
            }
        }
        Collections.sort(keys, new Comparator<String>() {
            @Override
            public int compare(String a, String b) {
                Long na = wholeNumber(a);
                Long nb = wholeNumber(b);
                if (na != null && nb != null) {
                    return na.compareTo(nb);
                }
                if (na != null) {
                    return -1;
                }
                if (nb != null) {
                    return 1;
                }
                return a.compareTo(b);
            }
        });
        List<DataSnapshot> children = new ArrayList<DataSnapshot>();
        for (String key : keys) {
            DataSnapshot child = new DataSnapshot(childValue(value, key));
            if (child.exists()) {
                children.add(child);
            }
        }
        return children;
    }

    /**
     * The value as the given class. For String: the text of a string, number or boolean, null
     * where there is none (or where the node is an object or array).
     */
    public <T> T getValue(Class<T> valueType) {
        if (value == null) {
            return null;
        }
        if (valueType == String.class) {
            if (value instanceof String || value instanceof Number || value instanceof Boolean) {
                return valueType.cast(value.toString());
            }
            return null;
        }
        if (valueType.isInstance(value)) {
            return valueType.cast(value);
        }
        throw new UnsupportedOperationException("This stand-in converts values to String only, not to "
                + valueType.getName());
    }

    private static Object childValue(Object node, String key) {
        Object child = null;
        if (node instanceof JSONObject) {
            child = ((JSONObject) node).opt(key);
        } else if (node instanceof JSONArray) {
            Long index = wholeNumber(key);
            if (index != null && index >= 0 && index < ((JSONArray) node).length()) {
                child = ((JSONArray) node).opt(index.intValue());
            }
        }
        return child == JSONObject.NULL ? null : child;
    }

    /** The key as a number when it is written as a whole number (no sign '+', no leading zero). */
    private static Long wholeNumber(String key) {
        if (!key.matches("-?(0|[1-9][0-9]{0,17})")) {
            return null;
        }
        return Long.valueOf(key);
    }
}
