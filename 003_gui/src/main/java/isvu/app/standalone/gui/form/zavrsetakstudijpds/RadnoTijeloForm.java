/*
 * Defines a single-record form for radnoTijelo rows. The constructor builds one RadnoTijeloWrapper
 * whose expand pattern attaches the related vrRadnoTijeloVU, orgJed, genOrgJed and smjer rows. It
 * then binds text and combo-box fields to that wrapper and to those related rows, and finally
 * places them on the form. Before an insert or a query, the institution fields are prefilled from
 * Globals.temUstanova, and Preview is allowed only while the form is in its data state.
 */
package isvu.app.standalone.gui.form.zavrsetakstudijpds;

import hr.fer.zpm.app.standalone.gui.control.CatalogComboBoxFormFieldHelper;
import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.FreeForm;
import hr.fer.zpm.app.standalone.gui.form.Fsa;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.app.standalone.gui.util.Globals;
import isvu.db.wrapper.zavrsetakstudijpds.RadnoTijeloWrapper;

public class RadnoTijeloForm extends FreeForm
{
    protected RadnoTijeloWrapper radnoTijelo;

    public RadnoTijeloForm(FormFrame frame)
    {
        // Order matters: setDefaultFormFields reads radnoTijelo and its nested wrappers, so
        // setDefaultWrapper must run first, and addToForm comes last so that it sees every bound
        // field.
        super(frame);
        setDefaultWrapper();
        setDefaultFormFields();
        addToForm();
    }

    public void setDefaultWrapper()
    {
        // Each path in the attach pattern matches a nested wrapper that setDefaultFormFields reads
        // through radnoTijelo: the orgJed and genOrgJed names and smjer.nazSmjer. Keep the pattern
        // and the field bindings in step when adding a related field.
        RowWrapperExpandConstraint rwec = new RowWrapperExpandConstraint();
        rwec.
                setAttachPattern("/radnoTijelo|/radnoTijelo/vrRadnoTijeloVU|/radnoTijelo/vrRadnoTijeloVU/orgJed|/radnoTijelo/vrRadnoTijeloVU/orgJed/genOrgJed|/radnoTijelo/smjer");
        setWrapper(radnoTijelo = new RadnoTijeloWrapper(rwec));
        radnoTijelo.setDefaultOrderBy();
    }

    public void setDefaultFormFields()
    {
        // The key strings given to the fields are the names that beforeInsert and beforeQuery look
        // up with getFormField, so renaming one breaks those lookups.
        FormField sifVUFF = new TextFormField("F.sifOrgJed",
                                              "Visoko u\u010dili\u0161te", "", 4, this);
        addFormField(sifVUFF, radnoTijelo.sifVU);

        FormField orgJedNazOrgJedFF = new TextFormField("F.orgJedNazOrgJed", "",
                "", 25,
                this);
        addFormField(orgJedNazOrgJedFF, radnoTijelo.vrRadnoTijeloVU.orgJed.nazOrgJed);
        orgJedNazOrgJedFF.setDefaultToolTip("Naziv");
        orgJedNazOrgJedFF.setUserDefinedReportLongName("Naziv");

        FormField orgJedNazGenOrgJedFF = new TextFormField("F.orgJedNazGenOrgJed", "", "", 21,
                this);
        addFormField(orgJedNazGenOrgJedFF, radnoTijelo.vrRadnoTijeloVU.orgJed.genOrgJed.nazOrgJed);
        orgJedNazGenOrgJedFF.setDefaultToolTip("Naziv generi\u010dkog VU");
        orgJedNazGenOrgJedFF.setUserDefinedReportLongName("Naziv generi\u010dkog VU");

        // simpleLayoutAddNewline ends the current layout row, so the three fields added above
        // (code, name and generic name) share one line.
        simpleLayoutAddNewline();

        FormField sifRadnoTijeloFF = new TextFormField("F.sifRadnoTijelo",
                "\u0160ifra i opis", "", 4, this);
        addFormField(sifRadnoTijeloFF, radnoTijelo.sifRadnoTijelo);
        sifRadnoTijeloFF.setDefaultToolTip("\u0160ifra");
        sifRadnoTijeloFF.setUserDefinedReportLongName("\u0160ifra");

        FormField opisRadnoTijeloFF = new TextFormField("F.opisRadnoTijelo", "",
                "", 25, this);
        addFormField(opisRadnoTijeloFF, radnoTijelo.opisRadnoTijelo);
        opisRadnoTijeloFF.setDefaultToolTip("Opis");
        opisRadnoTijeloFF.setUserDefinedReportLongName("Opis");

        simpleLayoutAddNewline();

        // The combo stores vrRadnoTijeloVU.sifVrRadnoTijelo, shows nazVrRadnoTijelo and sorts by
        // the code ascending. It is also given sifVUFF with the condition "sifVU = --value--",
        // which ties its choices to the institution code in that field. The chosen code is bound
        // to radnoTijelo.sifVrRadnoTijelo.
        FormField sifVrRadnoTijeloFF = CatalogComboBoxFormFieldHelper.
                createComboBoxFormField(
                        "F.sifVrRadnoTijelo", "Vrsta", "", 20,
                        radnoTijelo.vrRadnoTijeloVU.sifVrRadnoTijelo,
                        radnoTijelo.vrRadnoTijeloVU.nazVrRadnoTijelo,
                        false, true,
                        new WrapperField[] {radnoTijelo.vrRadnoTijeloVU.
                                sifVrRadnoTijelo},
                        new String[] {"ASC"}, null, this,
                        sifVUFF, "sifVU = --value--");
        addFormField(sifVrRadnoTijeloFF, radnoTijelo.sifVrRadnoTijelo);

        simpleLayoutAddNewline();

        FormField datumOdFF = new TextFormField("F.datumOd", "Operativno od",
                                                "", 8, this);
        addFormField(datumOdFF, radnoTijelo.datumOd);

        FormField datumDoFF = new TextFormField("F.datumDo", "do",
                                                "", 8, this);
        addFormField(datumDoFF, radnoTijelo.datumDo);
        datumDoFF.setUserDefinedReportLongName("Operativno do");

        simpleLayoutAddNewline();

        FormField sifSmjerFF = new TextFormField("F.sifSmjer",
                "Odnosi se na studij",
                "", 5, this);
        addFormField(sifSmjerFF, radnoTijelo.sifSmjer);
        sifSmjerFF.setDefaultToolTip("\u0160ifra");

        FormField nazSmjerFF = new TextFormField("F.nazSmjer", "",
                "", 30, this);
        addFormField(nazSmjerFF, radnoTijelo.smjer.nazSmjer);
        nazSmjerFF.setDefaultToolTip("Naziv");
        nazSmjerFF.setUserDefinedReportLongName("Naziv smjera");
    }

    /**
     * Fills the three institution fields from Globals.temUstanova and runs wrapperToForm. It then
     * moves focus to the description field, skipping the prefilled code fields. beforeQuery below
     * repeats exactly these steps, so a change here should usually be made in both.
     */
    @Override
    public void beforeInsert()
    {
        setValue(getFormField("F.sifOrgJed"), Globals.temUstanova.sifOrgJed);
        setValue(getFormField("F.orgJedNazOrgJed"), Globals.temUstanova.
                 nazOrgJed);
        setValue(getFormField("F.orgJedNazGenOrgJed"),
                 Globals.temUstanova.genOrgJed.nazOrgJed);
        wrapperToForm();
        moveFocus(getFormField("F.opisRadnoTijelo"));
    }

    @Override
    public void beforeQuery()
    {
        setValue(getFormField("F.sifOrgJed"), Globals.temUstanova.sifOrgJed);
        setValue(getFormField("F.orgJedNazOrgJed"), Globals.temUstanova.
                 nazOrgJed);
        setValue(getFormField("F.orgJedNazGenOrgJed"),
                 Globals.temUstanova.genOrgJed.nazOrgJed);
        wrapperToForm();
        moveFocus(getFormField("F.opisRadnoTijelo"));
    }

    @Override
    protected boolean isActionPermittedRoot(String action)
    {
        // Preview needs both an enabled formFsa and fsa in the PODACI state. Every other action
        // falls through to the FreeForm rule.
        if (action.equals("Preview"))
        {
            return !formFsa.isDisabled() && fsa.getState() == Fsa.PODACI;
        }
        else
        {
            return super.isActionPermittedRoot(action);
        }
    }
}
