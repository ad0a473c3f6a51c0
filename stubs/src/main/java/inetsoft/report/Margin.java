/*
 * ZAMJENA (stand-in) za klasu inetsoft.report.Margin iz biblioteke za izvjestaje InetSoft Style
 * Report, koja se ne moze nabaviti. Izvjestaji programa njome zadaju margine stranice
 * (setMargin(new Margin(gore, lijevo, dolje, desno))), u incima.
 */
package inetsoft.report;

/**
 * Margine stranice izvjestaja u incima: gornja, lijeva, donja i desna.
 */
public class Margin implements java.io.Serializable, Cloneable {

	private static final long serialVersionUID = 1L;

	/** Gornja margina (inci). */
	public double top;
	/** Lijeva margina (inci). */
	public double left;
	/** Donja margina (inci). */
	public double bottom;
	/** Desna margina (inci). */
	public double right;

	/** Margine redom gore, lijevo, dolje, desno (inci). */
	public Margin(double top, double left, double bottom, double right) {
		this.top = top;
		this.left = left;
		this.bottom = bottom;
		this.right = right;
	}

	public double getTop() {
		return top;
	}

	public double getLeft() {
		return left;
	}

	public double getBottom() {
		return bottom;
	}

	public double getRight() {
		return right;
	}

	@Override
	public Object clone() {
		return new Margin(top, left, bottom, right);
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof Margin && ((Margin) o).top == top && ((Margin) o).left == left
				&& ((Margin) o).bottom == bottom && ((Margin) o).right == right;
	}

	@Override
	public int hashCode() {
		return java.util.Objects.hash(top, left, bottom, right);
	}

	@Override
	public String toString() {
		return "Margin[top=" + top + ",left=" + left + ",bottom=" + bottom + ",right=" + right + "]";
	}
}
