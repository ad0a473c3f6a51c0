/*
 * Keeps two values per key as a two-element array in a LinkedHashMap, so keySet follows
 * first-insertion order; a missing key and a stored null both read as null.
 */
package hr.fer.zpm.common;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * Mapa koja ključu pridružuje par vrijednosti (prvu i drugu).
 */
public class DoubleHashMap {

	private final Map<Object, Object[]> map;

	public DoubleHashMap(int initialCapacity) {
		map = new LinkedHashMap<Object, Object[]>(initialCapacity);
	}

	public void put(Object key, Object first, Object second) {
		// Putting an existing key again replaces both values but keeps its place in the order.
		map.put(key, new Object[] { first, second });
	}

	public Object getFirst(Object key) {
		Object[] par = map.get(key);
		return par == null ? null : par[0];
	}

	public Object getSecond(Object key) {
		Object[] par = map.get(key);
		return par == null ? null : par[1];
	}

	public boolean containsKey(Object key) {
		return map.containsKey(key);
	}

	public Object remove(Object key) {
		// Only the first value of the removed pair is returned.
		Object[] par = map.remove(key);
		return par == null ? null : par[0];
	}

	public Set keySet() {
		return map.keySet();
	}

	public int size() {
		return map.size();
	}
}
