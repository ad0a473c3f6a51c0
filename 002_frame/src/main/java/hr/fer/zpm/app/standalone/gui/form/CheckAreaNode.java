package hr.fer.zpm.app.standalone.gui.form;

import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.WrapperField;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * Čvor stabla provjere referencijalnog integriteta forme. Čvor stoji za vezu
 * podređenog wrappera s jednim njegovim roditeljem, a označen je putanjom labela (npr.
 * "/ispitGlava/orgJed"). Kad korisnik napusti polje koje je dio stranog ključa veze, forma
 * provjerava postoji li roditeljski zapis i puni njegova polja (npr. naziv ustanove uz
 * šifru). Provjera se može isključiti za pojedini čvor.
 * <p>
 * Ishod posljednje provjere ({@link #getLastDbCheckStatus()}): {@link #OK}, {@link #NEMA_ZAPISA}
 * (100, roditelj ne postoji), {@link #PRAZAN_KLJUC} (ključ nije upisan, roditeljska polja su
 * ispražnjena), {@link #NEPOTPUN_KLJUC} (-3, upisan je samo dio ključa) ili
 * {@link #POGRESKA} (druga pogreška baze).
 */
public class CheckAreaNode {

	public static final int OK = 0;
	public static final int NEMA_ZAPISA = 100;
	public static final int PRAZAN_KLJUC = -2;
	public static final int NEPOTPUN_KLJUC = -3;
	public static final int POGRESKA = -1;

	private final String path;
	private final RowWrapper childWrapper;
	private final RowWrapper parentWrapper;
	private final WrapperField[] keyFields;
	private final List children = new ArrayList();
	private boolean enabled = true;
	private int lastDbCheckStatus = OK;
	private SQLException errorText;

	/**
	 * @param path putanja labela čvora
	 * @param childWrapper wrapper sa stranim ključem
	 * @param parentWrapper roditeljski wrapper
	 * @param keyFields polja stranog ključa u podređenom wrapperu
	 */
	public CheckAreaNode(String path, RowWrapper childWrapper, RowWrapper parentWrapper, WrapperField[] keyFields) {
		this.path = path;
		this.childWrapper = childWrapper;
		this.parentWrapper = parentWrapper;
		this.keyFields = keyFields == null ? new WrapperField[0] : keyFields;
	}

	public String getPath() {
		return path;
	}

	public RowWrapper getChildWrapper() {
		return childWrapper;
	}

	public RowWrapper getParentWrapper() {
		return parentWrapper;
	}

	public WrapperField[] getKeyFields() {
		return keyFields;
	}

	public List getChildren() {
		return children;
	}

	public void addChild(CheckAreaNode cvor) {
		children.add(cvor);
	}

	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	/**
	 * Je li polje dio stranog ključa čvora.
	 */
	public boolean containsKeyField(WrapperField polje) {
		for (int i = 0; i < keyFields.length; i++)
			if (keyFields[i] == polje)
				return true;
		return false;
	}

	/**
	 * Ishod posljednje provjere.
	 */
	public int getLastDbCheckStatus() {
		return lastDbCheckStatus;
	}

	/**
	 * Pogreška baze posljednje provjere (za ishod {@link #NEMA_ZAPISA} i {@link #POGRESKA}).
	 */
	public SQLException getErrorText() {
		return errorText;
	}

	/**
	 * Provjerava postoji li roditeljski zapis za upisani ključ i puni polja roditelja (provjerava
	 * se samo veza ovog čvora; veze koje je wrapper isključio iz provjere prolaze). Prazan ključ
	 * prazni polja roditelja (i njegovih roditelja); nepotpun ključ ih također prazni.
	 * 
	 * @param polje polje koje je korisnik upisao (dio ključa)
	 * @return ishod provjere
	 */
	public int check(WrapperField polje) {
		errorText = null;
		int upisano = 0;
		for (int i = 0; i < keyFields.length; i++)
			if (!keyFields[i].isNull())
				upisano++;
		if (upisano < keyFields.length) {
			isprazniRoditelja(parentWrapper);
			lastDbCheckStatus = upisano == 0 ? PRAZAN_KLJUC : NEPOTPUN_KLJUC;
			return lastDbCheckStatus;
		}
		List iskljuceno = childWrapper.getCheckRefConstraintExcludeList();
		if (iskljuceno != null && iskljuceno.contains(parentWrapper.getLabel())) {
			lastDbCheckStatus = OK;
			return OK;
		}
		List samoOvaj = new ArrayList();
		if (iskljuceno != null)
			samoOvaj.addAll(iskljuceno);
		List veze = childWrapper.getParentLinks();
		for (int i = 0; i < veze.size(); i++) {
			RowWrapper r = ((RowWrapper.ParentLink) veze.get(i)).wrapper;
			if (r != parentWrapper)
				samoOvaj.add(r.getLabel());
		}
		childWrapper.setCheckRefConstraintExcludeList(samoOvaj);
		try {
			childWrapper.checkRefInt(polje);
			lastDbCheckStatus = OK;
		} catch (SQLException e) {
			errorText = e;
			lastDbCheckStatus = e.getErrorCode() == NEMA_ZAPISA ? NEMA_ZAPISA : POGRESKA;
			if (lastDbCheckStatus == NEMA_ZAPISA)
				isprazniRoditelja(parentWrapper);
		} finally {
			childWrapper.setCheckRefConstraintExcludeList(iskljuceno);
		}
		return lastDbCheckStatus;
	}

	/**
	 * Prazni polja roditeljskog wrappera i njegovih roditelja.
	 */
	static void isprazniRoditelja(RowWrapper w) {
		if (w == null)
			return;
		List polja = w.getWrapperFields().getList();
		for (int i = 0; i < polja.size(); i++)
			((WrapperField) polja.get(i)).setNull();
		List veze = w.getParentLinks();
		for (int i = 0; i < veze.size(); i++)
			isprazniRoditelja(((RowWrapper.ParentLink) veze.get(i)).wrapper);
	}

	public String toString() {
		return path;
	}
}
