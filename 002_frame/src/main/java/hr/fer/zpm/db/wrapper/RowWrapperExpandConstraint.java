package hr.fer.zpm.db.wrapper;

import java.util.ArrayList;
import java.util.List;

/**
 * Određuje koji se roditeljski wrapperi pridružuju pri izgradnji stabla wrappera. Staze su oblika
 * "/korijen/roditelj/roditeljRoditelja", više staza odvaja se znakom '|', a "staza/*" označava sve
 * ispod staze. Staza se pridružuje ako nije isključena (detach) i, kad je zadan attach uzorak, ako
 * je navedena, leži na putu do navedene staze ili ispod staze navedene s "/*". Bez uzoraka
 * pridružuje se sve.
 */
public class RowWrapperExpandConstraint {

	private String attachPattern;
	private String detachPattern;
	private List<String> attach;
	private List<String> detach;

	public RowWrapperExpandConstraint() {
	}

	public void setAttachPattern(String pattern) {
		attachPattern = pattern;
		attach = split(pattern);
	}

	public void setDetachPattern(String pattern) {
		detachPattern = pattern;
		detach = split(pattern);
	}

	public String getAttachPattern() {
		return attachPattern;
	}

	public String getDetachPattern() {
		return detachPattern;
	}

	private static List<String> split(String pattern) {
		if (pattern == null) {
			return null;
		}
		List<String> l = new ArrayList<String>();
		for (String p : pattern.split("\\|")) {
			p = p.trim().replaceAll("/+", "/");
			if (p.length() > 0) {
				l.add(p);
			}
		}
		return l;
	}

	/**
	 * true ako se wrapper na zadanoj stazi pridružuje.
	 */
	public boolean isAttached(String path) {
		path = path.replaceAll("/+", "/");
		if (detach != null) {
			for (String p : detach) {
				if (p.endsWith("/*")) {
					if (path.startsWith(p.substring(0, p.length() - 1))) {
						return false;
					}
				} else if (path.equals(p) || path.startsWith(p + "/")) {
					return false;
				}
			}
		}
		if (attach == null) {
			return true;
		}
		for (String p : attach) {
			String base = p.endsWith("/*") ? p.substring(0, p.length() - 2) : p;
			if (path.equals(base) || base.startsWith(path + "/")) {
				return true;
			}
			if (p.endsWith("/*") && path.startsWith(base + "/")) {
				return true;
			}
		}
		return false;
	}
}
