/*
 * Defines a grid listing of radnoTijelo rows. The constructor creates a RadnoTijeloWrapper with no
 * expand constraint and names it, together with its vrRadnoTijeloVU, orgJed, genOrgJed and smjer
 * relations, as fetch fields. It then binds one column per field, with sifVrRadnoTijelo shown as a
 * catalog combo box filtered by the institution held in Globals.temUstanova.
 */
package isvu.app.standalone.gui.form.zavrsetakstudijpds;

import hr.fer.zpm.app.standalone.gui.control.CatalogComboBoxFormFieldHelper;
import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.GridForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.app.standalone.gui.util.Globals;
import isvu.db.wrapper.zavrsetakstudijpds.RadnoTijeloWrapper;

public class RadnoTijeloListaForm extends GridForm
{
    protected RadnoTijeloWrapper radnoTijelo;

    public RadnoTijeloListaForm(FormFrame frame)
    {
        // The same order as the single-record form: the wrapper comes first because every field
        // binding reads radnoTijelo.
        super(frame);
        setDefaultWrapper();
        setDefaultFormFields();
        addToForm();
    }

    public void setDefaultWrapper()
    {
        setWrapper(radnoTijelo = new RadnoTijeloWrapper());
        radnoTijelo.setDefaultOrderBy();
        // The fetch list must include each nested wrapper a column reads from. For example,
        // orgJedNazGenOrgJedFF reads vrRadnoTijeloVU.orgJed.genOrgJed, which is why genOrgJed
        // appears here.
        setFetchFields(new Object[]
                       {radnoTijelo,
                       radnoTijelo.vrRadnoTijeloVU,
                       radnoTijelo.vrRadnoTijeloVU.orgJed,
                       radnoTijelo.vrRadnoTijeloVU.orgJed.genOrgJed,
                       radnoTijelo.smjer});
    }

    public void setDefaultFormFields()
    {
        FormField sifRadnoTijeloFF = new TextFormField("F.sifRadnoTijelo",
                "\u0160ifra radnog tijela", "", 4, this);
        addFormField(sifRadnoTijeloFF, radnoTijelo.sifRadnoTijelo, false);

        FormField sifVUFF = new TextFormField("F.sifOrgJed",
                "Visoko u\u010dili\u0161te", "", 4, this);
        addFormField(sifVUFF, radnoTijelo.sifVU);
        FormField orgJedNazOrgJedFF = new TextFormField("F.orgJedNazOrgJed",
                "Naziv", "", 25, this);
        addFormField(orgJedNazOrgJedFF,
                     radnoTijelo.vrRadnoTijeloVU.orgJed.nazOrgJed);
        orgJedNazOrgJedFF.setDefaultToolTip("Naziv");
        orgJedNazOrgJedFF.setUserDefinedReportLongName("Naziv");
        FormField orgJedNazGenOrgJedFF = new TextFormField(
                "F.orgJedNazGenOrgJed",
                "Nadre\u0111ena ustanova", "", 21,
                this);
        addFormField(orgJedNazGenOrgJedFF,
                     radnoTijelo.vrRadnoTijeloVU.orgJed.genOrgJed.nazOrgJed);
        orgJedNazGenOrgJedFF.setDefaultToolTip("Naziv generi\u010dkog VU");
        orgJedNazGenOrgJedFF.setUserDefinedReportLongName("Naziv generi\u010dkog VU");
        FormField opisRadnoTijeloFF = new TextFormField("F.opisRadnoTijelo",
                "Opis", "", 25, this);
        addFormField(opisRadnoTijeloFF, radnoTijelo.opisRadnoTijelo);
        // Unlike the single-record form, this combo gets a fixed SQL filter rather than a
        // dependent field: only rows with tipRadnogTijela 'G' for the current institution. The
        // institution code is read with getIntValue and concatenated when the form is built.
        // Globals.temUstanova must therefore already be set at that point, and a later change of
        // institution does not alter the filter. With code 42, the clause ends in "sifVU = 42".
        FormField sifVrRadnoTijeloFF = CatalogComboBoxFormFieldHelper.
                                       createComboBoxFormField(
                "F.sifVrRadnoTijelo",
                "Vrsta", "", 20,
                radnoTijelo.vrRadnoTijeloVU.sifVrRadnoTijelo,
                radnoTijelo.vrRadnoTijeloVU.nazVrRadnoTijelo,
                false, true,
                new WrapperField[]
                {radnoTijelo.vrRadnoTijeloVU.sifVrRadnoTijelo},
                new String[] {"ASC"},
                "SELECT sifVrRadnoTijelo FROM vrRadnoTijeloVU WHERE tipRadnogTijela = 'G' AND sifVU = " +
                Globals.temUstanova.sifOrgJed.getIntValue(),
                this);
        addFormField(sifVrRadnoTijeloFF, radnoTijelo.sifVrRadnoTijelo);
        FormField datumOdFF = new TextFormField("F.datumOd",
                                                "Operativno od", "", 5, this);
        addFormField(datumOdFF, radnoTijelo.datumOd);

        FormField datumDoFF = new TextFormField("F.datumDo",
                                                "Operativno do", "", 5, this);
        addFormField(datumDoFF, radnoTijelo.datumDo);
        FormField sifSmjerFF = new TextFormField("F.sifSmjer",
                "Studij",
                "", 25, this);
        addFormField(sifSmjerFF, radnoTijelo.sifSmjer, false);
    }
}
