/*
 * Shows a grid of mentor choices: each row is a numbered choice in an academic year, with the
 * teacher's code, name, a validity flag, an assignment date and a note. The wrapper attaches the
 * student, study element, teacher-view and header rows, and orders rows by year and then by choice
 * number. A new row gets the next free choice number for its key and the institution's current
 * academic year. Before a grid update, the header row shown in the frame's diplStudIzborGlava form
 * is counted again, and the update is cancelled if that row is gone.
 */
package isvu.app.standalone.gui.form.stud;

import hr.fer.zpm.app.standalone.gui.GUIApplicationContext;
import hr.fer.zpm.app.standalone.gui.control.ComboBoxFormFieldFactory;
import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.Message;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.FreeForm;
import hr.fer.zpm.app.standalone.gui.form.GridForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.db.wrapper.DbStatement;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.app.standalone.gui.util.IsvuFunctions;
import isvu.db.wrapper.stud.DiplStudIzborMentorWrapper;

import java.sql.SQLException;
import java.util.Date;
import java.util.List;

import javax.swing.Icon;
import javax.swing.ImageIcon;

public class DiplStudIzborMentorListaForm extends GridForm {

	protected DiplStudIzborMentorWrapper diplStudIzborMentor;
	protected List lastRows;

	public DiplStudIzborMentorListaForm(FormFrame frame) {
		super(frame);

		setDefaultWrapper();
		setDefaultFormFields();
		addToForm();

		checkAreaTreeInit();
		// The node is disabled after checkAreaTreeInit, which builds the tree it belongs to.
		disableCheckAreaNode("/diplStudIzborMentor/diplStudIzborGlava");
	}

	public void setDefaultWrapper() {
		RowWrapperExpandConstraint rwec = new RowWrapperExpandConstraint();
		rwec.setAttachPattern(
				"/diplStudIzborMentor/studStudijVU/studVU/stud|" +
				"/diplStudIzborMentor/smjer|" +
				"/diplStudIzborMentor/vNastavnikUstPub/vNastavnikPub|" +
				"/diplStudIzborMentor/diplStudIzborGlava"
		);
		// The wrapper is assigned and installed in one step, and setDefaultFormFields reads it, so
		// the constructor must call this method first.
		setWrapper(diplStudIzborMentor = new DiplStudIzborMentorWrapper(rwec));

		diplStudIzborMentor.setOrderBy(
				new WrapperField[] { diplStudIzborMentor.akGodina, diplStudIzborMentor.rbrIzbor });
		// The fetch list holds the wrapper row plus the teacher's first name and surname taken
		// from the attached teacher view.
		setFetchFields(
			new Object[] { 
				diplStudIzborMentor, 
				diplStudIzborMentor.vNastavnikUstPub.vNastavnikPub.imeOsoba, 
				diplStudIzborMentor.vNastavnikUstPub.vNastavnikPub.prezOsoba
			}
		);
	}

	public void setDefaultFormFields() {
		FormField sifVUFF = new TextFormField("F.sifVU", "Visoko u\u010dili\u0161te", "", 4, this);
		addFormField(sifVUFF, diplStudIzborMentor.sifVU);

		FormField sifSmjerFF = new TextFormField("F.sifSmjer", "Element studija", "", 4, this);
		addFormField(sifSmjerFF, diplStudIzborMentor.sifSmjer);

		FormField akGodinaFF = new TextFormField("F.akGodina", "Akademska godina", "", 4, this);
		addFormField(akGodinaFF, diplStudIzborMentor.akGodina, true, true);

		FormField paralelniStudijFF = new TextFormField("F.paralelniStudij", "Paralelan studij", "", 4, this);
		addFormField(paralelniStudijFF, diplStudIzborMentor.paralelniStudij);

		FormField JMBAGFF = new TextFormField("F.JMBAG", "Student", "", 7, this);
		addFormField(JMBAGFF, diplStudIzborMentor.JMBAG);

		FormField rbrIzborFF = new TextFormField("F.rbrIzbor", "Redni broj", "", 1, this);
		addFormField(rbrIzborFF, diplStudIzborMentor.rbrIzbor, true, true);

		FormField oznOsobaFF = new TextFormField("F.oznOsoba", "Oznaka djelatnika", "", 5, this);
		addFormField(oznOsobaFF, diplStudIzborMentor.oznOsoba, true, true);

		FormField imeOsobaFF = new TextFormField("F.imeOsoba", "Ime", "", 10, this);
		addFormField(imeOsobaFF, diplStudIzborMentor.vNastavnikUstPub.vNastavnikPub.imeOsoba);
		imeOsobaFF.setDefaultToolTip("Ime");

		FormField prezOsobaFF = new TextFormField("F.prezOsoba", "Prezime", "", 10, this);
		addFormField(prezOsobaFF, diplStudIzborMentor.vNastavnikUstPub.vNastavnikPub.prezOsoba);
		prezOsobaFF.setDefaultToolTip("Prezime");

		// D and N are stored and shown as Da and Ne, with N as the default; GUI version 1 gets a
		// plain combo, and any other version a wider one with icons.
		String[] valDaNe = { "D", "N" };
		String[] displayDaNe = { "Da", "Ne" };
		ImageIcon yesIcon = GUIApplicationContext.getSystemIcon("tango/status/dialog-accept.png");
		ImageIcon noIcon = GUIApplicationContext.getSystemIcon("tango/status/dialog-error-round.png");
		if(GUIApplicationContext.getGuiVersion() == 1){
			FormField mentorVaziFF = ComboBoxFormFieldFactory.createComboBoxFormField("F.mentorVazi", "Mentor va\u017ei", "", 2, valDaNe, displayDaNe, "N", false, this);
			addFormField(mentorVaziFF, diplStudIzborMentor.mentorVazi, true, true);
		}else{
			FormField mentorVaziFF = ComboBoxFormFieldFactory.createComboBoxFormField("F.mentorVazi", "Mentor va\u017ei", "", 3, valDaNe, displayDaNe, new Icon[]{yesIcon, noIcon}, "N", false, false, this);
			addFormField(mentorVaziFF, diplStudIzborMentor.mentorVazi, true, true);
		}
			
		FormField datDodjelaMentorFF = new TextFormField("F.datDodjelaMentor", "Datum dodjele", "", 7, this);
		addFormField(datDodjelaMentorFF, diplStudIzborMentor.datDodjelaMentor);

		FormField napomenaFF = new TextFormField("F.napomena", "Napomena", "", 30, this);
		addFormField(napomenaFF, diplStudIzborMentor.napomena);
	}

	protected void beforeInsertRow() {
		// Selects every choice with the current row's key; sifVU and sifSmjer are inserted
		// unquoted, while JMBAG and paralelniStudij are quoted.
		String sSql = 
				" FROM diplStudIzborMentor " +
				"WHERE  sifVU=" + diplStudIzborMentor.sifVU.getFormatted() +
				" AND sifSmjer=" + diplStudIzborMentor.sifSmjer.getFormatted() + 
				" AND jmbag=" + diplStudIzborMentor.JMBAG.getQuotedFormatted() + 
				" AND paralelniStudij = " + diplStudIzborMentor.paralelniStudij.getQuotedFormatted();
		
		System.out.print(sSql);
		IntegerField topValue = new IntegerField();
		try {
			// MAX over no matching rows yields null, which gives choice number 1; otherwise the
			// highest number plus one is used, so choices 1 and 2 give 3.
			DbStatement.executeSelectIntoAndRelease("SELECT MAX(rbrIzbor) " + sSql, new WrapperField[]{topValue});
			if (!topValue.isNull() && !topValue.getFormatted().trim().equals(""))
				setValue(getFormField("F.rbrIzbor"), topValue.getIntValue() + 1);
			else
				setValue(getFormField("F.rbrIzbor"), 1);
			
			// The academic year is the one current for the institution code in F.sifVU, read as an
			// int.
			int godina = IsvuFunctions.getAktAkGodina(getFormField("F.sifVU").getWrapperField().getIntValue());
			
			setValue(getFormField("F.akGodina"), godina);
			wrapperToForm();
		} catch (SQLException e) {
			// An SQL error is shown as a message; when it comes from the MAX query, neither the
			// number nor the year is set.
			setMessage(e);
		}
	}

	protected void afterFieldInput() {
		// Choosing D in the mentor-valid field stamps the current date as the assignment date;
		// choosing N leaves that date unchanged.
		if(isFocusedField("F.mentorVazi")&&getFormField("F.mentorVazi").getWrapperField().getValue().equals("D"))
			getFormField("F.datDodjelaMentor").getWrapperField().setValue(new Date());
	}
	
	/**
	 * Provjerava je li u medjuvremenu zapis scrolla izbrisan.
	 */
	protected boolean beforeUpdateGrid() {
		// Uses the header form of the same frame; when its cursor has no rows there is nothing to
		// check, and the update goes ahead.
		FreeForm form = (FreeForm)frame.getForm("diplStudIzborGlava");
		if(form.getDbCursor().getRowCount()>0){
			// Counts header rows that match the four key values shown in the header form.
			String upit = "SELECT COUNT(*) FROM diplStudIzborGlava " +
					" WHERE sifVU = " + form.getFormField("F.sifVU").getWrapperField().getQuotedFormatted() +
					" AND sifSmjer = " + form.getFormField("F.sifSmjer").getWrapperField().getQuotedFormatted() +
					" AND JMBAG = " + form.getFormField("F.JMBAG").getWrapperField().getQuotedFormatted() +
					" AND paralelniStudij = " + form.getFormField("F.paralelniStudij").getWrapperField().getQuotedFormatted();
			IntegerField count = new IntegerField();
			try {
				DbStatement.executeSelectIntoAndRelease(upit, new WrapperField[]{count});
				if(count.getIntValue() != 0){
					return true;
				}else{
					// Zero matches cancel the update and raise an alert, so a deleted header row
					// is not edited.
					cancelUpdate(false);
					setMessage("Prikazani zapis je u me\u0111uvremenu obrisan!", Message.ALERT);
					return false;
				}
			} catch (SQLException e) {
				// A failed count also cancels and refuses the update, and the SQL error is shown.
				cancelUpdate(false);
				setMessage(e);
				return false;
			}
		}else{
			return true;
		}
	}

}
