/*
 * Shows person, institution and function rows as an editable grid, together with the function
 * description and unit name fetched through the wrapper's expansion. The constructor builds the
 * wrapper, then binds text fields to its columns, then adds them to the form. Insert and update
 * hooks fill an empty start or end date with today. An insert check warns when the person's login
 * for that unit has lapsed. A lookup from the function list copies each selected function into its
 * own parent row. After an update is committed, the person and unit taken from the rtOrgJedLista
 * form are passed to IsvuFunctions.davanjeDozvola.
 */
package isvu.app.standalone.gui.form.admin;

import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.ClassicForm;
import hr.fer.zpm.app.standalone.gui.form.Fsa;
import hr.fer.zpm.app.standalone.gui.form.GridForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.app.standalone.gui.util.MessageDialog;
import hr.fer.zpm.common.DoubleHashMap;
import hr.fer.zpm.db.wrapper.DateField;
import hr.fer.zpm.db.wrapper.DbStatement;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.app.standalone.gui.util.IsvuFunctions;
import isvu.db.wrapper.basic.CPOsobaUstFunkcijaWrapper;

import java.sql.SQLException;

public class CPOsobaUstFunkcijaInstantPermsListaForm extends GridForm {

    /**
     * Row wrapper created in setDefaultWrapper; every form field and both SQL-building methods
     * read its columns, so it must be set before setDefaultFormFields runs.
     */
    protected CPOsobaUstFunkcijaWrapper cPOsobaUstFunkcija;

    public CPOsobaUstFunkcijaInstantPermsListaForm(FormFrame frame) {
        this(frame, null);
    }

    public CPOsobaUstFunkcijaInstantPermsListaForm(FormFrame frame, String title) {
        super(frame, title);
        // Order matters: the form fields bind to columns of cPOsobaUstFunkcija, which is still
        // null until setDefaultWrapper has run, and addToForm expects the fields to exist.
        setDefaultWrapper();
        setDefaultFormFields();
        addToForm();
    }

    // Configurirati wrapper za formu
    public void setDefaultWrapper() {
        RowWrapperExpandConstraint rwec = new RowWrapperExpandConstraint();
        // The three attach paths make the related function, unit and person rows part of each
        // fetch, which is what gives access to nested columns such as orgJed.nazOrgJed below.
        rwec.setAttachPattern("/cPOsobaUstFunkcija/CPFunkcijaUISVU|/cPOsobaUstFunkcija/orgJed|/cPOsobaUstFunkcija/osoba");
        setWrapper(cPOsobaUstFunkcija = new CPOsobaUstFunkcijaWrapper(rwec));
        cPOsobaUstFunkcija.setDefaultOrderBy();
        // Fetches the whole wrapper plus the two joined descriptive columns, so the unit name and
        // function description arrive with each row.
        setFetchFields(new Object[]{
                cPOsobaUstFunkcija,
                cPOsobaUstFunkcija.orgJed.nazOrgJed,
                cPOsobaUstFunkcija.CPFunkcijaUISVU.opisFunkcijaUISVU
        });
    }

    // Konfiguriranje komponenti forme
    public void setDefaultFormFields() {
        // Field names with the "F." prefix are the keys that the hooks and the lookup transfer
        // later pass to getFormField.
        FormField oznOsobaFF = new TextFormField("F.oznOsoba", "Oznaka osobe", "", 4, this);
        addFormField(oznOsobaFF, cPOsobaUstFunkcija.oznOsoba);
        FormField sifsifOrgJedFF = new TextFormField("F.sifOrgJed", "Ustanova", "", 4, this);
        addFormField(sifsifOrgJedFF, cPOsobaUstFunkcija.sifOrgJed);
        FormField sifFunkcijaUISVUFF = new TextFormField("F.sifFunkcijaUISVU", "Šifra funkcije", "", 3, this);
        addFormField(sifFunkcijaUISVUFF, cPOsobaUstFunkcija.sifFunkcijaUISVU);
        FormField CPFunkcijaUISVUOpisFunkcijaUISVUFF = new TextFormField("F.CPFunkcijaUISVUOpisFunkcijaUISVU", "Opis funkcije", "", 15, this);
        addFormField(CPFunkcijaUISVUOpisFunkcijaUISVUFF, cPOsobaUstFunkcija.CPFunkcijaUISVU.opisFunkcijaUISVU);
        FormField datumOdFF = new TextFormField("F.datumOd", "Datum od", "", 7, this);
        addFormField(datumOdFF, cPOsobaUstFunkcija.datumOd);
        // The start date is not typed by the user; beforeInsertRow fills it when it is empty.
        datumOdFF.setInputEnabled(false);
        datumOdFF.setUpdateEnabled(false);
        FormField datumDoFF = new TextFormField("F.datumDo", "Datum do", "", 7, this);
        addFormField(datumDoFF, cPOsobaUstFunkcija.datumDo);
    }

    protected void beforeInsertRow() {
        // An empty start date on a new row becomes today's date; wrapperToForm then copies the
        // wrapper back so the grid shows the defaulted value.
        if (getFormField("F.datumOd").getWrapperField().isNull())
            setValue(getFormField("F.datumOd"), DateField.getToday());
        wrapperToForm();
    }

    protected void beforeUpdateRow() {
        // On update, an empty end date is stamped with today's date before saving, and the form is
        // refreshed the same way as on insert.
        if (getFormField("F.datumDo").getWrapperField().isNull())
            setValue(getFormField("F.datumDo"), DateField.getToday());
        wrapperToForm();
    }

    protected boolean afterInsertRowCheck() {
        try {
            IntegerField broj = new IntegerField();
            // Counts rtOrgJed rows for the same unit and person whose login end date is set and
            // not later than today; sifOrgJed is inserted unquoted and oznOsoba quoted.
            DbStatement.executeSelectIntoAndRelease("SELECT COUNT(*) FROM rtOrgJed WHERE sifOrgJed = "
                    + cPOsobaUstFunkcija.sifOrgJed.getFormatted()
                    + " AND oznOsoba = " + cPOsobaUstFunkcija.oznOsoba.getQuotedFormatted()
                    + " AND datumLoginDo IS NOT NULL"
                    + " AND datumLoginDo <= TODAY", new WrapperField[]{broj});
            // A count of zero accepts the insert without a prompt. Because of short-circuit
            // evaluation, the dialog appears only when the count is positive, and the user's
            // answer then decides.
            if (broj.getIntValue() <= 0
                    || MessageDialog.askConfirm(this,
                    "Odobrit ćete funkciju za korisnika u ustanovi" +
                            " čije korisničko ime više nije aktivno ili od sutra neće biti aktivno.\n" +
                            "Želite li nastaviti?", "Upozorenje")) {
                return true;
            }
            return false;
        } catch (SQLException ex) {
            // A failed count query does not block the insert.
            return true;
        }
    }

    // Prenosi odabrane funkcije iz forme djeteta u formu roditelja, jedan redak po odabranom retku
    public void transferDataFromLookupChild(final ClassicForm childForm) {
        // Only a lookup from the cPFunkcijaUISVULista form while the state machine is in IZMJENA
        // gets the multi-row copy; any other child or state falls through to the inherited
        // transfer.
        if (childForm.getName().equals("cPFunkcijaUISVULista") && fsa.getState() == Fsa.IZMJENA) {
            GridForm form = (GridForm) childForm;

            final DoubleHashMap boundFields = childForm.getBoundFields();
            // Prebaciti polja iz forme djeteta u formu master tablice (roditelja)
            Object[] parentBoundFields = (Object[]) (boundFields.getFirst(getName()));
            // The first and second entries stored under this form's name are parallel arrays of
            // parent and child field names, paired by index j.
            Object[] childBoundFields = (Object[]) (boundFields.getSecond(getName()));
            final int[] selectedRows = form.getTablePanel().getSelectedRows();
            final int numRows = selectedRows.length;
            final int parentSelectedRow = getSelectedRow();

            try {
                for (int i = 0; i < numRows; i++) {
                    // Table selection indices start at zero while fetchAbsolute is one-based, so
                    // selected row 0 is cursor row 1.
                    form.getDbCursor().fetchAbsolute(selectedRows[i] + 1);
                    for (int j = 0; j < parentBoundFields.length; j++) {
                        FormField pff = getFormField((String) parentBoundFields[j]);
                        WrapperField cwf = childForm.getFormField((String) childBoundFields[j]).getWrapperField();
                        setValue(pff, cwf);
                        // Apply regular referential integrity check upon the parent's bound fields
                        wrapper.checkRefInt(pff.getWrapperField());
                        // Writes each copied child field as name=value to standard output.
                        System.out.print(cwf.getName() + "=" + cwf.getString() + " ");
                    }
                    // Commitovati zmjenu retka za master tablicu
                    updateCursor(parentSelectedRow + 1);
                    // Treba osvjeziti formu roditelja
                    wrapperToForm();
                    // A new row is opened at the parent's selected row for every selected child
                    // row except the last. For example, three selected functions fill the current
                    // row, then two inserted rows, each committed through updateCursor before the
                    // next.
                    if (canParseRowAndColumn()) {
                        if (i < numRows - 1) {
                            insertRow(parentSelectedRow);
                        }
                    }
                }
            } catch (SQLException ex) {
                // Rows committed before the failure stay; the rest of the selection is dropped and
                // the user is told so.
                ex.printStackTrace();
                // Rows committed before the failure stay; the error is shown on the form and the
                // remaining selected rows are skipped.
                setMessage(ex);
                return;
            }
        } else super.transferDataFromLookupChild(childForm);
    }

    /**
     * The person and unit codes come from the current fields of the rtOrgJedLista form in the same
     * frame, not from this grid's row; all three forms are looked up by name.
     */
    protected void afterUpdatePostCommit() {
        // Davanje dozvola za osobu i ustanovu odabrane u formi rtOrgJedLista
        IsvuFunctions.davanjeDozvola(
                frame,
                (GridForm) frame.getForm("rtOrgJedLista"),
                (GridForm) frame.getForm("cPOsobaUstFunkcijaInstantPermsLista"),
                (GridForm) frame.getForm("userGrupaTempLista"),
                frame.getForm("rtOrgJedLista").getFormField("F.oznOsoba").getWrapperField().getQuotedFormatted(),
                frame.getForm("rtOrgJedLista").getFormField("F.sifOrgJed").getWrapperField().getQuotedFormatted()
        );
    }

}
