/*
 * Lists the tuition transactions (charges, payments, credits and refunds) of one student and year
 * in a grid and keeps their ordinal numbers and amounts consistent. Inserting or changing the
 * transaction type queries the database for the highest active ordinal of that type and proposes
 * the next one, while pomicanjePoRetku switches which amount fields can be edited. Edits to key
 * fields and deletions are not applied in place but routed to the frame's stornoSkolarine, which
 * reverses the record. The delete checks store state in sifTran and viseRedaka, which
 * afterUpdatePreCommit and the post-commit hooks read and reset. Reversed rows are drawn in blue.
 */
package isvu.app.standalone.gui.form.stud;

import hr.fer.zpm.app.standalone.gui.GUIApplicationContext;
import hr.fer.zpm.app.standalone.gui.control.ComboBoxFormFieldFactory;
import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.Message;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.GridCellRenderer;
import hr.fer.zpm.app.standalone.gui.form.GridForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.app.standalone.gui.util.MessageDialog;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.DateField;
import hr.fer.zpm.db.wrapper.DbStatement;
import hr.fer.zpm.db.wrapper.DecimalField;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.SmallintField;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.app.standalone.gui.frame.stud.EvidSkolarinaMDFrame;
import isvu.app.standalone.gui.util.Globals;
import isvu.db.wrapper.stud.EvidSkolarinaWrapper;

import java.awt.Color;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.table.TableCellRenderer;

public class EvidSkolarinaListaForm extends GridForm {

	/**
	 * Row wrapper bound to every form field; the constructors must create it before the fields are
	 * added.
	 */
	protected EvidSkolarinaWrapper 	evidSkolarina;
	
	/**
	 * Formatted transaction type captured by beforeUpdateRow, so afterFieldUpdate can tell whether
	 * the user changed the type during the edit.
	 */
	protected String				vrTranUpdate;
	
	protected int					rbrTranUpdate;
	
	/**
	 * Transaction id of the row being reversed, stored by beforeDeleteRowCheck and read by
	 * afterUpdatePreCommit to find that row's enrolment code.
	 */
	protected IntegerField sifTran = new IntegerField();
	
	/**
	 * One blue renderer per FormField, used only for reversed rows (oznStorno "D").
	 */
	private Map renderersForSpecialRow = new HashMap(30);
	private GridCellRenderer rendererForSpecialCell ;
	
	/**
	 * True while deleteRows is running a multi-row reversal; it makes beforeDeleteRowCheck skip
	 * its single-row ordinal check, because deleteRows has already checked the whole selection.
	 */
	private boolean viseRedaka = false;
	
	
	/**
	 * The calls must stay in this order: the fields bind to the wrapper, and the renderers are
	 * built from the field list that addToForm has filled.
	 */
	public EvidSkolarinaListaForm(FormFrame frame, String argString) {
		super(frame, argString);
		setDefaultWrapper();
		setDefaultFormFields();
		addToForm();
		
		createRenderersForSpecialRow();
	}
	
	public EvidSkolarinaListaForm(FormFrame frame) {
		super(frame);
		setDefaultWrapper();
		setDefaultFormFields();
		addToForm();
		
		createRenderersForSpecialRow();
	}

	public void setDefaultWrapper() {
		// Detaches the related student, header and enrolment branches from the wrapper tree;
		// payment method description is still fetched through setFetchFields below.
		RowWrapperExpandConstraint rwec = new RowWrapperExpandConstraint();
		rwec.setDetachPattern("/evidSkolarina/studVU"
				+"|"+"/evidSkolarina/evidSkolarinaGlava/*"
				+"|"+"/evidSkolarina/upisGodine");
		setWrapper(evidSkolarina = new EvidSkolarinaWrapper(rwec));
		evidSkolarina.setOrderBy(new WrapperField[] {evidSkolarina.oznStorno, evidSkolarina.sifTran}, new String[] {"DESC","ASC"});
		System.out.println(getWrapper().getWrapperTree());
		evidSkolarina.setOrderBy(new WrapperField[] {evidSkolarina.oznStorno, evidSkolarina.rbrTran, evidSkolarina.vrTran});
		
		setFetchFields(new Object[] {
			evidSkolarina,
			evidSkolarina.vrPlacanje.opisVrPlacanje
		});

		checkAreaTreeInit();
		// The header node is handled by the separate header form, so it is excluded from this
		// form's check area.
		disableCheckAreaNode("/evidSkolarina/evidSkolarinaGlava");
	}
	
	public void setDefaultFormFields() {
		FormField sifTranFF = new TextFormField(
				"F.sifTran",
				"Šif. transakcije",
				"",
				4,
				this
		);
		addFormField(sifTranFF, evidSkolarina.sifTran);
		
		FormField sifVUFF = new TextFormField(
				"F.sifVU", 
				"Visoko učilište", 
				"", 4, this
		);
		addFormField(sifVUFF, evidSkolarina.sifVU);
		
		FormField JMBAGFF = new TextFormField(
				"F.JMBAG", 
				"Student", 
				"", 7, this
		);
		addFormField(JMBAGFF, evidSkolarina.JMBAG);
		
		FormField akGodinaFF = new TextFormField(
				"F.akGodina", 
				"Akademska godina", 
				"", 4, this
		);
		addFormField(akGodinaFF, evidSkolarina.akGodina);
			
		FormField nastGodinaFF = new TextFormField(
				"F.nastGodina", 
				"Nastavna godina",
				"", 2, this
		);
		addFormField(nastGodinaFF,evidSkolarina.nastGodina); 

		FormField paralelniStudijFF = new TextFormField(
				"F.paralelniStudij", 
				"Paralelni studij",
				"", 2, this
		);
		addFormField(paralelniStudijFF, evidSkolarina.paralelniStudij);

		FormField sifUpGodFF = new TextFormField(
				"F.sifUpGod", 
				"Šifra upisa godine",
				"", 4, this		
		);
		addFormField(sifUpGodFF, evidSkolarina.sifUpGod, false, false);

		FormField rbrTranFF = new TextFormField(
				"F.rbrTran", 
				"R.br. tran.",
				"", 2, this
		);
		addFormField(rbrTranFF, evidSkolarina.rbrTran);

		// Transaction types: U payment, Z charge, O credit, P refund; new rows default to "U".
		String[] values = {"U", "Z", "O", "P"};
		String[] displayValues = {"Uplata", "Zaduženje", "Odobrenje", "Povrat"};
		addFormField(
			 ComboBoxFormFieldFactory.createComboBoxFormField(
					"F.vrTran", 
					"Vrsta tran.", 
					"", 5, values, displayValues, "U", true, this
			), evidSkolarina.vrTran
		);
		
		FormField datTranFF = new TextFormField(
				"F.datTran", 
				"Datum tran.",
				"", 7, this
		);
		addFormField(datTranFF, evidSkolarina.datTran);
		
		FormField brDokumFF = new TextFormField(
				"F.brDokument", 
				"Br. dokumenta",
				"", 11, this
		);
		addFormField(brDokumFF, evidSkolarina.brDokument);
		
		FormField sifVrPlacanjeFF = new TextFormField(
				"F.sifVrPlacanje", 
				"Način plaćanja",
				"", 2, this
		);
		addFormField(sifVrPlacanjeFF, evidSkolarina.sifVrPlacanje);
		
		FormField opisVrPlacanjeFF = new TextFormField(
				"F.opisVrPlacanje", 
				"Opis načina plaćanja",
				"", 2, this
		);
		addFormField(opisVrPlacanjeFF, evidSkolarina.vrPlacanje.opisVrPlacanje);
		
		FormField iznDugujeFF = new TextFormField(
				"F.iznDuguje", 
				"Iznos dugovanja(" + Globals.valuta.getString() + ")", 
				"", 7, this
		);
		addFormField(iznDugujeFF, evidSkolarina.iznDuguje);
		
		FormField iznPotrazujeFF = new TextFormField(
				"F.iznPotrazuje", 
				"Iznos potraživanja(" + Globals.valuta.getString() + ")", 
				"", 7, this
		);
		addFormField(iznPotrazujeFF, evidSkolarina.iznPotrazuje);
		
		String[] valuesDN = {"D", "N"};
		String[] displayValuesDN = {"Da", "Ne"};
		ImageIcon yesIcon = GUIApplicationContext.getSystemIcon("tango/status/dialog-accept.png");
		ImageIcon noIcon = GUIApplicationContext.getSystemIcon("tango/status/dialog-error-round.png");
		// GUI version 1 gets plain text combos; other versions add yes/no icons to the same D/N
		// values.
		if (GUIApplicationContext.getGuiVersion() == 1) {
			addFormField(
					 ComboBoxFormFieldFactory.createComboBoxFormField(
							"F.oznKnjiz",
							"Knjiženo", 
							"", 3, valuesDN, displayValuesDN, "N", true, this
					), evidSkolarina.oznKnjiz
				);
		} else {
			addFormField(
					 ComboBoxFormFieldFactory.createComboBoxFormField(
							"F.oznKnjiz",
							"Knjiženo", 
							"", 3, valuesDN, displayValuesDN, new Icon[] {yesIcon, noIcon}, "N", true, false,this
					), evidSkolarina.oznKnjiz
				);
		}
		
		FormField komentarFF = new TextFormField(
				"F.komentar", 
				"Komentar",
				"", 22, this
		);
		addFormField(komentarFF, evidSkolarina.komentar);	
		
		
		// Reversal flag, date and comment are read-only here; they are only set through the
		// reversal path.
		if (GUIApplicationContext.getGuiVersion() == 1) {
			FormField oznStornoFF = ComboBoxFormFieldFactory.createComboBoxFormField(
					"F.oznStorno", 
					"Storno", 
					"", 3, valuesDN, displayValuesDN, null, true, this
			);
			addFormField(oznStornoFF, evidSkolarina.oznStorno);
			oznStornoFF.setUpdateEnabled(false);
		} else {
			FormField oznStornoFF = ComboBoxFormFieldFactory.createComboBoxFormField(
					"F.oznStorno", 
					"Storno", 
					"", 3, valuesDN, displayValuesDN, new Icon[] {yesIcon, noIcon}, null, true, false, this
			);
			addFormField(oznStornoFF, evidSkolarina.oznStorno);
			oznStornoFF.setUpdateEnabled(false);
		}

		FormField datStornoFF = new TextFormField(
				"F.datStorno", 
				"Datum storna",
				"", 7, this
		);
		addFormField(datStornoFF, evidSkolarina.datStorno);
		datStornoFF.setUpdateEnabled(false);

		FormField komentarStornoFF = new TextFormField(
				"F.komentarStorno", 
				"Komentar storna",
				"", 30, this
		);
		addFormField(komentarStornoFF, evidSkolarina.komentarStorno);
		komentarStornoFF.setUpdateEnabled(false);
	}
	
	/**
	 * Prepares a new row: marks it active, fills today's date from the database server and
	 * proposes the ordinal as the highest active ordinal of the same type, student, institution
	 * and year, plus one.
	 */
	public void beforeInsertRow() {
		WrapperField zadnjiRbrTranZaGlavu = new SmallintField();
		DateField today = new DateField();
		setValue(getFormField("F.oznStorno"), "N");
		
		try {
			// TODAY comes from the same query, so the date is the server's, not the client's.
			DbStatement.executeSelectIntoAndRelease(
					"SELECT MAX(rbrTran), TODAY " +
					"FROM evidSkolarina " +
					"WHERE sifVU = " 
					+ evidSkolarina.sifVU.getQuotedFormatted() +
					" AND JMBAG = " 
					+ evidSkolarina.JMBAG.getQuotedFormatted() +
					" AND akGodina = " 
					+ evidSkolarina.akGodina.getQuotedFormatted() +
					" AND nastGodina = " 
				    + evidSkolarina.nastGodina.getQuotedFormatted() +
					" AND paralelniStudij = " 
					+ evidSkolarina.paralelniStudij.getQuotedFormatted() + 
					" AND vrTran = " 
					+ evidSkolarina.vrTran.getQuotedFormatted() + 
					" AND oznStorno = 'N'",
				new WrapperField[] { 
					zadnjiRbrTranZaGlavu, 
					today
				}
		);
		} catch (SQLException e) {
			// On failure the date and ordinal are left unset and the message is shown.
			setMessage(e);
			return;
		}
		
		setValue(getFormField("F.datTran"), today.getDate());
		// No active rows of this type yet: MAX returns null, treated as 0, so the first row gets
		// ordinal 1.
		if (zadnjiRbrTranZaGlavu.isNull())
			zadnjiRbrTranZaGlavu.setValue(0);
		
		// A payment in teaching year 0 reuses the current highest ordinal instead of adding one;
		// for example, with payments 1 and 2 existing, a year-0 payment gets 2, while a charge
		// after charges 1 and 2 gets 3.
		if (((evidSkolarina.nastGodina.getIntValue() == 0) && 
			 evidSkolarina.vrTran.getString().equals("U"))) {
			setValue(getFormField("F.rbrTran"), zadnjiRbrTranZaGlavu.getIntValue());
		} else 
			setValue(getFormField("F.rbrTran"), zadnjiRbrTranZaGlavu.getIntValue() + 1);
		
		// The ordinal is pushed to the form before pomicanjePoRetku, because that method reads
		// F.rbrTran to find the matching charge; the second push shows whatever it prefilled.
		wrapperToForm();
		
		pomicanjePoRetku();
		wrapperToForm();
	}

	public void nakonPolja(int dodajRbr) {
		nakonPolja(dodajRbr, true);
	}
	
	public void nakonPolja(boolean promijeni) {
		nakonPolja(0,promijeni);
	}
	
	/**
	 * Shared handler after a field is left; renumbering only happens when focus is on the type
	 * field and promijeni is true.
	 */
	public void nakonPolja(int dodajRbr, boolean promijeni) {
		if (isFocusedField("F.vrTran") && promijeni) {
			WrapperField zadnjiRbrTranZaGlavu = new SmallintField();
			
			// Enables or disables the amount fields for the newly chosen type before the ordinal
			// is recomputed.
			pomicanjePoRetku();
			
			try {
				DbStatement.executeSelectIntoAndRelease(
						"SELECT MAX(rbrTran) " +
						"FROM evidSkolarina " +
						"WHERE sifVU = " 
						+ evidSkolarina.sifVU.getQuotedFormatted() +
						" AND JMBAG = " 
						+ evidSkolarina.JMBAG.getQuotedFormatted() +
						" AND akGodina = " 
						+ evidSkolarina.akGodina.getQuotedFormatted() +
						" AND nastGodina = " 
					    + evidSkolarina.nastGodina.getQuotedFormatted() +
						" AND paralelniStudij = " 
						+ evidSkolarina.paralelniStudij.getQuotedFormatted() + 
						" AND vrTran = " 
						+ evidSkolarina.vrTran.getQuotedFormatted() + 
						" AND oznStorno = 'N'", 
					new WrapperField[] { 
						zadnjiRbrTranZaGlavu 
					}
				);
			} catch (SQLException e) {
				// Unlike beforeInsertRow, a query failure here is not reported; numbering simply
				// restarts from 0, so the proposal becomes 1.
				zadnjiRbrTranZaGlavu.setValue(0);
			}

			if (zadnjiRbrTranZaGlavu.isNull())
				zadnjiRbrTranZaGlavu.setValue(0);
			
			// Same rule as in beforeInsertRow: a year-0 payment keeps the highest ordinal, and
			// every other case adds one.
			if (((evidSkolarina.nastGodina.getIntValue() == 0) && 
				 evidSkolarina.vrTran.getString().equals("U"))) {
				setValue(getFormField("F.rbrTran"), zadnjiRbrTranZaGlavu.getIntValue());
			} else 
				setValue(getFormField("F.rbrTran"), zadnjiRbrTranZaGlavu.getIntValue() + 1);
				
			wrapperToForm();
		}
		
		if (isFocusedField("F.sifVrPlacanje")) {
			try {
				// Checks that the payment method code exists in its reference table.
				wrapper.checkRefInt(evidSkolarina.sifVrPlacanje);
			} catch (SQLException s) {
			}
		}
		
	}
	
	public void afterFieldInsert() {
		nakonPolja(1);
	}
	
	/**
	 * Relies on beforeUpdateRow having stored vrTranUpdate; if the type is unchanged the ordinal
	 * is kept, otherwise it is recomputed for the new type.
	 */
	public void afterFieldUpdate() {
		if (vrTranUpdate.equals(getFormField("F.vrTran").getWrapperField().getFormatted())) {
			nakonPolja(false);
		} else {
			nakonPolja(1);
		}
	}

	protected void beforeUpdateRow() {
		// A reversed row cannot be edited: every visible field loses focus and no snapshot is
		// taken.
		if (getFormField("F.oznStorno").getWrapperField().getString().equals("D")) {
			for (int i = 0; i < visibleFormFields.size(); i++) {
				setFocusEnabled((FormField) visibleFormFields.get(i), false);
			}
			return;
		}
		// Snapshot of type and ordinal at edit start, compared later in afterFieldUpdate.
		vrTranUpdate = getFormField("F.vrTran").getWrapperField().getFormatted();
		rbrTranUpdate = getFormField("F.rbrTran").getWrapperField().getIntValue();
		
		pomicanjePoRetku();
	}

	protected boolean afterUpdateRowCheck() {
		// A change to any transaction-defining field is not saved in place; the frame reverses the
		// old record and a new one is entered, and its result decides whether the update goes on.
		if (getFormField("F.vrTran").getWrapperField().isValueModDuringModRecording() ||
			getFormField("F.datTran").getWrapperField().isValueModDuringModRecording() ||
			getFormField("F.rbrTran").getWrapperField().isValueModDuringModRecording() ||
			getFormField("F.brDokument").getWrapperField().isValueModDuringModRecording() ||
			getFormField("F.sifVrPlacanje").getWrapperField().isValueModDuringModRecording() ||
			getFormField("F.iznDuguje").getWrapperField().isValueModDuringModRecording() ||
			getFormField("F.iznPotrazuje").getWrapperField().isValueModDuringModRecording() ||
			getFormField("F.komentar").getWrapperField().isValueModDuringModRecording())
			{
			return ((EvidSkolarinaMDFrame) frame).stornoSkolarine(
					(CharField) getFormField("F.komentarStorno").getWrapperField(),
					"Zapis kojeg mijenjate će se stornirati\ni unijeti će se novi zapis s promijenjenim vrijednostima.",
					getFormField("F.sifTran").getWrapperField().getIntValue()
			);
		}
		// Clearing the booked flag back to "N" also forces a reversal; setting it to "D" or making
		// no change only refreshes the header balance.
		if (getFormField("F.oznKnjiz").getWrapperField().isValueModDuringModRecording() && getFormField("F.oznKnjiz").getWrapperField().getFormatted().equals("N")) {
			return ((EvidSkolarinaMDFrame) frame).stornoSkolarine(
					(CharField) getFormField("F.komentarStorno").getWrapperField(),
					"Zapis kojeg mijenjate će se stornirati\ni unijeti će se novi zapis s promijenjenim vrijednostima.",
					getFormField("F.sifTran").getWrapperField().getIntValue()
			);
		} else {
			((EvidSkolarinaGlavaForm)frame.getForm("evidSkolarinaGlava")).refreshSaldo();
			return true;
		}
	}

	/**
	 * Deletion means reversal; this runs all checks for one row and then asks the frame to reverse
	 * it.
	 */
	protected boolean beforeDeleteRowCheck() {
		if (getFormField("F.oznStorno").getWrapperField().getString().equals("D")) {
			setMessage("Zapis se ne može stornirati.", Message.ALERT);
			return false;
		}
		
		// The user may reverse only transactions that the uevidSkolarina query returns for this
		// sifTran; a count of 0 means no permission.
		IntegerField cnt = new IntegerField();
		try {
			DbStatement.executeSelectIntoAndRelease(
					"SELECT COUNT(*) " +
					" FROM uevidSkolarina " +
					" WHERE sifTran = " 
					+ getFormField("F.sifTran").getWrapperField().getQuotedFormatted(),
				new WrapperField[] { cnt });
		} catch (SQLException e) {
			setMessage(e);
			return false;
		}
		if (cnt.getIntValue() == 0) {
			MessageDialog.error("Korisnik nema dozvole za obavljanje ove operacije.");
			return false;
		}
		
		// Kept for afterUpdatePreCommit, which needs the reversed row's enrolment code.
		sifTran = (IntegerField)getFormField("F.sifTran").getWrapperField();
		
		// Single-row case: an active transaction cannot be reversed while an active one of the
		// same type has a higher ordinal; for example, payment 2 is refused while payment 3
		// exists. deleteRows sets viseRedaka and checks the whole selection itself.
		if (!viseRedaka) {
			for (int i = 0; i < getRowCount(); i++) {
				if (
						   getShort(getFormField("F.rbrTran"), i).intValue() > getShort(getFormField("F.rbrTran"),getSelectedRow()).intValue() &&
						   getString(getFormField("F.vrTran"), i).equals(getString(getFormField("F.vrTran"),getSelectedRow())) &&
						   getString(getFormField("F.oznStorno"), getSelectedRow()).equals("N") &&
						   getString(getFormField("F.oznStorno"), i).equals("N")
						   ) { 
					   setMessage(
							   "Ne može se stornirati transakcija jer postoji transakcija\n" +
							   "iste vrste s većim rednim brojem transakcije.\n" +
							   "Npr. ne možete stornirati uplatu s rednim brojem 2\n" +
							   "ukoliko postoji uplata s rednim brojem 3.",
							   Message.ALERT
					   );
					   return false;
				}
			}
		}
	
		// Only payments and charges need a balance check; credits and refunds go straight to
		// reversal.
		if (getFormField("F.vrTran").getWrapperField().getString().equals("U") ||
			getFormField("F.vrTran").getWrapperField().getString().equals("Z")) {
			
			DecimalField suma = new DecimalField();
			
			try {
				if (getFormField("F.vrTran").getWrapperField().getString().equals("U")) {
					DbStatement.executeSelectIntoAndRelease(
							"EXECUTE PROCEDURE studentPotrazuje(" +
							getFormField("F.sifVU").getWrapperField().getQuotedFormatted() + ", " +
							getFormField("F.JMBAG").getWrapperField().getQuotedFormatted() + ", " +
							getFormField("F.akGodina").getWrapperField().getQuotedFormatted() + ", " +
							getFormField("F.nastGodina").getWrapperField().getQuotedFormatted() + ", " +
							getFormField("F.paralelniStudij").getWrapperField().getQuotedFormatted() +
							")", new WrapperField[] {suma}
					);
					
					// Reversing a payment must not leave the total of payments below zero; for
					// example, a total of 500 with this payment at 700 gives -200 and the reversal
					// is refused.
					if (suma.getDouble() - getFormField("F.iznPotrazuje").getWrapperField().getDouble() < 0) {
						setMessage("Ne može se stornirati uplata tako da ukupna\n" +
								   "suma povrata bude veća od ukupne sume uplata.");
						return false;
					}
				} else {
					DbStatement.executeSelectIntoAndRelease(
							"EXECUTE PROCEDURE studentDuguje(" +
							getFormField("F.sifVU").getWrapperField().getQuotedFormatted() + ", " +
							getFormField("F.JMBAG").getWrapperField().getQuotedFormatted() + ", " +
							getFormField("F.akGodina").getWrapperField().getQuotedFormatted() + ", " +
							getFormField("F.nastGodina").getWrapperField().getQuotedFormatted() + ", " +
							getFormField("F.paralelniStudij").getWrapperField().getQuotedFormatted() +
							")", new WrapperField[] {suma}
					);
					// Same check for charges against the student's total charged amount.
					if (suma.getDouble() - getFormField("F.iznDuguje").getWrapperField().getDouble() < 0) {
						setMessage("Ne može se stornirati zaduženje tako da ukupna\n" +
								   "suma zaduženja bude veća od ukupne sume odobrenja.");
						return false;
					}
				}
			} catch (SQLException e) {
				setMessage(e);
				return false;
			}
		}
		
		
		return ((EvidSkolarinaMDFrame) frame).stornoSkolarine(
				(CharField) getFormField("F.komentarStorno").getWrapperField(),
				"",
				getFormField("F.sifTran").getWrapperField().getIntValue()
		);
	}
	
	protected void afterUpdatePostCommitPostEvent() {
		viseRedaka = false;
	}

	protected void afterInsertRow() {
		((EvidSkolarinaGlavaForm)frame.getForm("evidSkolarinaGlava")).refreshSaldo();
	}

	protected void afterDeleteRow() {
		((EvidSkolarinaGlavaForm)frame.getForm("evidSkolarinaGlava")).refreshSaldo();
	}
	
	protected void afterDelete() {
		viseRedaka = false;
	}	
	
	
	/**
	 * Before commit, checks that the student's charges still match the amount defined in the
	 * school tuition catalogue for the enrolment; rows without an enrolment code pass unchecked.
	 */
	protected boolean afterUpdatePreCommit() {
		SmallintField cnt = new SmallintField();
		IntegerField sifUG = new IntegerField();
		
		try {
			// After a reversal the enrolment code is read from the reversed transaction; otherwise
			// the current record's own sifUpGod is used.
			if (!sifTran.isNull()) {
				String upit = "SELECT sifUpGod FROM evidSkolarina WHERE  sifTran = "+sifTran.getQuotedFormatted();
				DbStatement.executeSelectIntoAndRelease(upit, new WrapperField[] {sifUG});
			} else {
				sifUG = evidSkolarina.sifUpGod;
			}
			
			if (sifUG.isNull()) {
				return true;
			} else {
				DbStatement.executeSelectIntoAndRelease(
						"EXECUTE PROCEDURE zaduzenjaOdgovaraju(" +
						evidSkolarina.JMBAG.getQuotedFormatted() + ", " +
						evidSkolarina.sifVU.getQuotedFormatted() + ", " +
						evidSkolarina.nastGodina.getQuotedFormatted() + ", " +
						evidSkolarina.akGodina.getQuotedFormatted() + ", " +
						evidSkolarina.paralelniStudij.getQuotedFormatted() + ", " +
						sifUG.getQuotedFormatted() +
						")", new WrapperField[] { cnt }
				);
				// The procedure returns 1 when the totals match; any other value rejects the
				// commit with a message.
				if (cnt.getIntValue() == 1) 
					return true;
				else {
					setMessage(	
							"Ukupan iznos zaduženja za studenta mora odgovarati\n" +
							"iznosu zaduženja definiranom u katalogu \n" +
					"\"Školarina na visokom učilištu\".");
					return false;
				}
			}
		} catch (SQLException e) {
			setMessage(e);
			return false;
		}
	}
	
	/**
	 * Switches the form between debit types (Z, O), where only iznDuguje is editable and payment
	 * data is cleared, and credit types (U, P), where iznPotrazuje and the payment method are
	 * editable.
	 */
	private void pomicanjePoRetku(){
         
		if (!(evidSkolarina.vrTran.getString().equals("U")) && !(evidSkolarina.vrTran.getString().equals("P")) ) {
			
			setNullValue(getFormField("F.sifVrPlacanje"));
			setNullValue(getFormField("F.iznPotrazuje"));
			
			setFocusEnabled("F.iznDuguje", true);
			setFocusEnabled("F.iznPotrazuje", false);
			setFocusEnabled("F.sifVrPlacanje", false);
			
			try {
				wrapper.checkRefInt(evidSkolarina.sifVrPlacanje);
			} catch (SQLException sq) {
			}
			
		} else {

			setNullValue(getFormField("F.iznDuguje"));
			
			setFocusEnabled("F.iznDuguje", false);
			setFocusEnabled("F.iznPotrazuje", true);
			setFocusEnabled("F.sifVrPlacanje", true);
			
			// An amount the user already entered is kept; the prefill below runs only while
			// iznPotrazuje is empty.
			if (!(getFormField("F.iznPotrazuje").getWrapperField().isNull()))
				return;
			
			String upit;
			try {
				upit = "SELECT iznDuguje "+
					   "FROM evidSkolarina "+
					   "WHERE JMBAG = "+getFormField("F.JMBAG").getWrapperField().getQuotedFormatted()+
					   " AND sifVU  ="+getFormField("F.sifVU").getWrapperField().getQuotedFormatted()+
					   " AND nastGodina ="+getFormField("F.nastGodina").getWrapperField().getQuotedFormatted()+
					   " AND akGodina ="+getFormField("F.akGodina").getWrapperField().getQuotedFormatted()+
					   " AND paralelniStudij ="+getFormField("F.paralelniStudij").getWrapperField().getQuotedFormatted();
				
				// Prefills the amount from the matching active debit with the same ordinal: a
				// refund from credit O, a payment from charge Z. For example, payment 2 gets
				// iznDuguje of charge 2.
				if (evidSkolarina.vrTran.getString().equals("P")) {
					upit += " AND vrTran = 'O'";
				} else {
					upit += " AND vrTran = 'Z'";
				}
				upit +=	" AND rbrTran = "+getFormField("F.rbrTran").getWrapperField().getQuotedFormatted()+
				        " AND oznStorno = 'N'";
				
				// Selects straight into the form's wrapper field; if no row matches, the field
				// stays as it was.
				DbStatement.executeSelectIntoAndRelease(upit, new WrapperField[] {getFormField("F.iznPotrazuje").getWrapperField()});
				wrapperToForm();
			} catch (SQLException s) {
			}
			
		}
	}
	
	/**
	 * Reverses several rows at once after checking the selection as a whole and ordering it so
	 * that higher ordinals are reversed first.
	 */
	public boolean deleteRows(int[] selected) {
			int j = selected.length;
			// Collects the rows that are not selected; each row index is matched against the
			// selection.
			int[] notSelected = new int[getRowCount()-selected.length];
			int k = 0;
			for (int i = 0; i < getRowCount(); i++) {
				for (j = 0; j < selected.length; j++) {
					if (i == selected[j]) {
						break;
					}
				}
				if (j == selected.length) {
					notSelected[k] = i;
					k++;
				}
			}
			
			// A selected active row is refused if an unselected active row of the same type has a
			// higher ordinal. Selected rows do not block each other, so payments 2 and 3 can be
			// reversed together.
			for (int i = 0; i < selected.length; i++) {
				for (j = 0; j < notSelected.length; j++) {
					if (
							   getShort(getFormField("F.rbrTran"), notSelected[j]).intValue() > getShort(getFormField("F.rbrTran"),selected[i]).intValue() &&
							   getString(getFormField("F.vrTran"), notSelected[j]).equals(getString(getFormField("F.vrTran"),selected[i])) &&
							   getString(getFormField("F.oznStorno"), selected[i]).equals("N") &&
							   getString(getFormField("F.oznStorno"), notSelected[j]).equals("N")
							   ) { 
						   setMessage(
								   "Ne može se stornirati transakcija jer postoji transakcija\n" +
								   "iste vrste s većim rednim brojem transakcije.\n" +
								   "Npr. ne možete stornirati uplatu s rednim brojem 2\n" +
								   "ukoliko postoji uplata s rednim brojem 3.",
								   Message.ALERT
						   );
						   return false;
					}
				}
			}
			// Selection sort by descending ordinal among active rows; for example, rows with
			// ordinals [1, 3, 2] become [3, 2, 1], so each reversal passes beforeDeleteRowCheck's
			// ordering rule.
			for (int i = 0; i < selected.length-1; i++) {
				int max = i;
				for (j = i; j < selected.length; j++) {
					if (getShort(getFormField("F.rbrTran"), selected[max]).intValue() < getShort(getFormField("F.rbrTran"),selected[j]).intValue() &&
							getString(getFormField("F.oznStorno"), selected[max]).equals("N") &&
							getString(getFormField("F.oznStorno"), selected[j]).equals("N")
							) {
						max = j;
					}
				}
				if (max != i) {
					int pom = selected[i];
					selected[i] = selected[max];
					selected[max] = pom;
				}
			}
			// Makes beforeDeleteRowCheck skip its per-row ordinal check during the base-class
			// batch; reset in afterDelete and afterUpdatePostCommitPostEvent.
			viseRedaka = true;
			return super.deleteRows(selected);
	}
	
    protected boolean askComfirmDeleteSingleRow() {
    	return MessageDialog.askConfirm(this,
				"Jeste li sigurni da želite stornirati označeni redak?",
				"Potvrda storniranja");
    }
    
    protected boolean askComfirmDeleteManyRows(String mess) {
    	return MessageDialog.askConfirm(this, 
				"Označili ste " +	mess + " za storniranje." +
				"\n\nJeste li sigurni da ih želite stornirati?",
				"Potvrda storniranja");
    }

    protected boolean isActionPermittedMD(String action) {
    	boolean rez = super.isActionPermittedMD(action);
    	if (rez) {
	    	// Reversed rows cannot be reversed again, so the delete action is refused for them.
	    	if (action.equals("Obriši (F3)")) {
	    		if (getString(getFormField("F.oznStorno"), getSelectedRow()).equals("D")) {
	    			return false;
	    		}
	    	}
    	}
    	return rez;
		
    }
    
    /**
     * Built once from all form fields; getCellRenderer looks up the renderer by FormField.
     */
    private void createRenderersForSpecialRow() {
    	FormField ff;
    	GridCellRenderer gcr;

    	for (int i = 0; i < formFields.size(); i++) {
	    	ff = (FormField)formFields.get(i);
	    	gcr = new GridCellRenderer(ff);
	    	gcr.setForegroundUnselected(Color.blue);
	    	gcr.setForegroundSelected(Color.blue.darker());
	    	renderersForSpecialRow.put(ff, gcr);
    	}
    }
    
	protected TableCellRenderer getCellRenderer(int row, FormField ff) {

		// Rows with oznStorno "D" are drawn in blue; all others use the default renderer.
		if (getString(getFormField("F.oznStorno"), row).equals("D")) {
			return (GridCellRenderer)renderersForSpecialRow.get(ff);
		} else {
			return super.getCellRenderer(row, ff);
		}
		
	}
    
    

}
