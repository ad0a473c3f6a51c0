/*
 * Builds a master-detail window around one topic record in pdsTemaForm, with ten detail forms laid
 * out below it in split panes and tabs. Each detail form is bound to its master by a set of key
 * fields, so selecting a topic drives the mentor, field, change, assessment and defence forms. The
 * obligation forms in turn drive their committee lists, and the defence committee list drives the
 * members' questions. A custom "add mentor" action is enabled only for a mentor row whose topic
 * code differs from the shown topic. When run, it rewrites that row's topic code with one SQL
 * UPDATE and refetches the mentor list.
 */
package isvu.app.standalone.gui.frame.zavrsetakstudijpds;

import hr.fer.zpm.app.standalone.gui.GUIApplicationContext;
import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.ToolbarMenuButton;
import hr.fer.zpm.app.standalone.gui.form.FreeForm;
import hr.fer.zpm.app.standalone.gui.form.GridCellRenderer;
import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;
import hr.fer.zpm.app.standalone.gui.frame.SplitFrameContainer;
import hr.fer.zpm.app.standalone.gui.frame.TabbedFrameContainer;
import hr.fer.zpm.db.wrapper.DbStatement;

import isvu.app.standalone.gui.form.zavrsetakstudijpds.OsobaPdsStudListaForm;
import isvu.app.standalone.gui.form.zavrsetakstudijpds.PdsTemaForm;
import isvu.app.standalone.gui.form.zavrsetakstudijpds.PdsTemaNaslovForm;
import isvu.app.standalone.gui.form.zavrsetakstudijpds.PdsTemaPromjenaForm;
import isvu.app.standalone.gui.form.zavrsetakstudijpds.PdsTemaZalbaForm;
import isvu.app.standalone.gui.form.zavrsetakstudijpds.PdsTemaZnanstvenoPodrucjeListaForm;
import isvu.app.standalone.gui.form.zavrsetakstudijpds.StudObvezaPovForm;
import isvu.app.standalone.gui.form.zavrsetakstudijpds.StudObvezaPovOcjenaListaForm;
import isvu.app.standalone.gui.form.zavrsetakstudijpds.StudObvezaPovPitanjeClanaForm;
import isvu.app.standalone.gui.report.IsvuMDFrameReportPreview;

import java.awt.Color;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JComponent;
import javax.swing.JMenuItem;
import javax.swing.table.TableCellRenderer;

public class PdsTemaMDFrame extends ClassicFormFrame
{
  /**
   * Name, title, menu caption and frame class name for each list or lookup frame, grouped per
   * target, and passed as strings to bindList and bindLookup in init.
   */
  public static final String PDSTEMA_LISTA_NAME = "pdsTema_lista";
  public static final String PDSTEMA_LISTA_TITLE = "Lista-Tema završnog rada";
  public static final String PDSTEMA_LISTA_CLASS = "isvu.app.standalone.gui.frame.zavrsetakstudijpds.PdsTemaListaFrame";
  public static final String ORGJED_NAME = "orgJed";
  public static final String ORGJED_TITLE = "Organizacijska jedinica";
  public static final String ORGJED_MENU = "Organizacijska jedinica";
  public static final String ORGJED_CLASS = "isvu.app.standalone.gui.frame.basic.OrgJedFrame";
  public static final String ORGJED_LISTA_NAME = "orgJed_lista";
  public static final String ORGJED_LISTA_TITLE = "Lista-Organizacijska jedinica";
  public static final String ORGJED_LISTA_MENU = "Lista-Organizacijska jedinica";
  public static final String ORGJED_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.OrgJedListaFrame";
  public static final String STUDPDS_NAME = "studPds";
  public static final String STUDPDS_TITLE = "Student poslijediplomskog studija";
  public static final String STUDPDS_MENU = "Student poslijediplomskog studija";
  public static final String STUDPDS_CLASS = "isvu.app.standalone.gui.frame.stud.StudentPDSMDFrame";
  public static final String STUDPDS_LISTA_NAME = "studPds_lista";
  public static final String STUDPDS_LISTA_TITLE = "Lista-Student poslijediplomskog studija";
  public static final String STUDPDS_LISTA_MENU = "Lista-Student poslijediplomskog studija";
  public static final String STUDPDS_LISTA_CLASS = "isvu.app.standalone.gui.frame.stud.StudentPDSListaFrame";
  public static final String RADNOTIJELO_NAME = "radnoTijelo";
  public static final String RADNOTIJELO_TITLE = "Radno tijelo za PDS";
  public static final String RADNOTIJELO_MENU = "Radno tijelo za PDS";
  public static final String RADNOTIJELO_CLASS = "isvu.app.standalone.gui.frame.zavrsetakstudijpds.RadnoTijeloPdsMDFrame";
  public static final String RADNOTIJELO_LISTA_NAME = "radnoTijelo_lista";
  public static final String RADNOTIJELO_LISTA_TITLE = "Lista-Radno tijelo za PDS";
  public static final String RADNOTIJELO_LISTA_MENU = "Lista-Radno tijelo za PDS";
  public static final String RADNOTIJELO_LISTA_CLASS = "isvu.app.standalone.gui.frame.zavrsetakstudijpds.RadnoTijeloPdsListaFrame";
  public static final String DVORANA_NAME = "dvorana";
  public static final String DVORANA_TITLE = "Dvorana";
  public static final String DVORANA_MENU = "Dvorana";
  public static final String DVORANA_CLASS = "isvu.app.standalone.gui.frame.nasplan.DvoranaMDFrame";
  public static final String DVORANA_LISTA_NAME = "dvorana_lista";
  public static final String DVORANA_LISTA_TITLE = "Lista-Dvorana";
  public static final String DVORANA_LISTA_MENU = "Lista-Dvorana";
  public static final String DVORANA_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.DvoranaListaFrame";
  public static final String DUZNOST_NAME = "duznostML";
  public static final String DUZNOST_TITLE = "Dužnost";
  public static final String DUZNOST_MENU = "Dužnost";
  public static final String DUZNOST_CLASS = "isvu.app.standalone.gui.frame.katalog.DuznostMLFrame";
  public static final String DUZNOST_LISTA_NAME = "duznostML_lista";
  public static final String DUZNOST_LISTA_TITLE = "Lista-Dužnost";
  public static final String DUZNOST_LISTA_MENU = "Lista-Dužnost";
  public static final String DUZNOST_LISTA_CLASS = "isvu.app.standalone.gui.frame.katalog.DuznostMLListaFrame";

  public static final String OSOBA_NAME = "osobaPub";
  public static final String OSOBA_TITLE = "Osoba";
  public static final String OSOBA_MENU = "Osoba";
  public static final String OSOBA_CLASS = "isvu.app.standalone.gui.frame.basic.VOsobaPubFrame";
  public static final String OSOBA_LISTA_NAME = "osobaPub_lista";
  public static final String OSOBA_LISTA_TITLE = "Lista - Osoba";
  public static final String OSOBA_LISTA_MENU = "Lista - Osoba";
  public static final String OSOBA_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.VOsobaPubListaFrame";

  public static final String ZNANPODRUCJE_NAME = "znanstvenoPodrucje";
  public static final String ZNANPODRUCJE_TITLE = "Znanstveno područje";
  public static final String ZNANPODRUCJE_MENU = "Znanstveno područje";
  public static final String ZNANPODRUCJE_CLASS = "isvu.app.standalone.gui.frame.basic.ZnanstvenoPodrucjeFrame";
  public static final String ZNANPODRUCJE_LISTA_NAME = "osobaPub_lista";
  public static final String ZNANPODRUCJE_LISTA_TITLE = "Lista-Znanstveno područje";
  public static final String ZNANPODRUCJE_LISTA_MENU = "Lista-Znanstveno područje";
  public static final String ZNANPODRUCJE_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.ZnanstvenoPodrucjeListaFrame";
  /**
   * The decorated caption is the button or menu label, and it is also the action key.
   * isActionPermittedByFrame and executeCustomAction compare incoming actions against this exact
   * decorated string.
   */
  private final String DODAJ_MENTORA_NA_TEMU = decorateHtmlLinkCaption("Dodaj označenog<br> mentora na temu");
  /**
   * Master form of the frame; the other ten forms below are its direct or indirect details.
   */
  protected PdsTemaForm pdsTemaForm;
  protected PdsTemaNaslovForm pdsTemaNaslovForm;
  protected PdsTemaZnanstvenoPodrucjeListaForm pdsTemaZnanstvenoPodrucjeListaForm;
  protected OsobaPdsStudListaForm osobaPdsStudListaForm;
  protected PdsTemaPromjenaForm pdsTemaPromjenaForm;
  protected StudObvezaPovForm ocjenaStudObvezaPovForm;
  protected StudObvezaPovOcjenaListaForm ocjenaStudObvezaPovOcjenaListaForm;
  protected PdsTemaZalbaForm pdsTemaZalbaForm;
  protected StudObvezaPovForm obranaStudObvezaPovForm;
  protected StudObvezaPovOcjenaListaForm obranaStudObvezaPovOcjenaListaForm;
  protected StudObvezaPovPitanjeClanaForm obranaStudObvezaPovPitanjeClanaForm;

  /**
   * Creates all forms, adjusts a few of them, registers them, and nests them into the split and
   * tab layout. It then wires master-detail bindings, multi-form query links, the list frame and
   * the lookups.
   */
  protected void init()
  {
    pdsTemaForm = new PdsTemaForm(this);
    pdsTemaNaslovForm = new PdsTemaNaslovForm(this,"Naslov i sažetak teme na jeziku");
    pdsTemaZnanstvenoPodrucjeListaForm = new PdsTemaZnanstvenoPodrucjeListaForm(this,"Znanstvena područja/polja/grane na koja se tema odnosi");
    pdsTemaPromjenaForm = new PdsTemaPromjenaForm(this);
    // Anonymous subclass that colours each mentor row by whether its topic code matches the
    // master's current topic.
    osobaPdsStudListaForm = new OsobaPdsStudListaForm(this,"Studentovi mentori i ova tema")
    {
      // Maps keyed by FormField, each holding one renderer per column: map 1 for rows of the
      // current topic, map 2 for all other rows.
      private Map renderersForSpecialRow1, renderersForSpecialRow2;

      // Builds two fresh GridCellRenderers per entry in formFields. The green pair darkens green
      // twice for unselected and four times for selected text; the blue pair uses plain blue and
      // one step darker. It must run after formFields is filled, which is why setDefaultFormFields
      // calls it after super.
      private void createRenderersForSpecialRow()
      {
        renderersForSpecialRow1 = new HashMap(20);
        renderersForSpecialRow2 = new HashMap(20);
        for (int i = 0; i < formFields.size(); i++)
        {
          FormField ff = (FormField)formFields.get(i);
          GridCellRenderer gcr = new GridCellRenderer(ff);
          gcr.setForegroundUnselected(Color.green.darker().darker());
          gcr.setForegroundSelected(Color.green.darker().darker().darker().darker());
          renderersForSpecialRow1.put(ff, gcr);
          gcr = new GridCellRenderer(ff);
          gcr.setForegroundUnselected(Color.blue);
          gcr.setForegroundSelected(Color.blue.darker());
          renderersForSpecialRow2.put(ff, gcr);
        }
      }

      // Chooses a renderer per cell. Both maps must already be built by setDefaultFormFields, or
      // the lookup would return null.
      protected TableCellRenderer getCellRenderer(int row, FormField ff)
      {
        // The coloured renderers apply only while this form is in a data state and stable; in any
        // other state the superclass renderer is used.
        if (getFsa().isDataState()&&getFsa().isStableState())
        {
          // mentors of the currently shown topic are green, all others blue
          if(getIntValue(getFormField("F.sifPDSTema"), row) != ((FreeForm)getParentFrame().getForm("pdsTema")).getFormField("F.sifPDSTema").getWrapperField().getIntValue())
            return (GridCellRenderer)renderersForSpecialRow2.get(ff);
          else
            return (GridCellRenderer)renderersForSpecialRow1.get(ff);
        }
        else
          return super.getCellRenderer(row, ff);
      }

      // Overridden so the renderer maps are rebuilt whenever the default fields are set up, after
      // the superclass has populated formFields.
      public void setDefaultFormFields()
      {
        super.setDefaultFormFields();
        createRenderersForSpecialRow();
      }
    };
    // Relabels the topic code column of the mentor list; it runs after construction so the field
    // already exists.
    osobaPdsStudListaForm.getFormField("F.sifPDSTema").getPreLabel().setText("Šifra teme");

    // The first of two StudObvezaPovForm instances; this one is restricted to category type 'OCT',
    // the second one to 'OBT'.
    ocjenaStudObvezaPovForm = new StudObvezaPovForm(this, "'OCT'");
    // Appends "ocjena" to the name, while the second instance appends "obrana". This keeps the two
    // instances of the same form class apart even if both start from the same getName value.
    ocjenaStudObvezaPovForm.setName(ocjenaStudObvezaPovForm.getName() + "ocjena");

    ocjenaStudObvezaPovForm.setFormFieldVisibleFlag(new Object[] { "F.imeStud", "F.prezStud", "F.orgJedNazOrgJed", "F.orgJedNazGenOrgJed" }, false);
    // Time and room fields are hidden only on this instance; the 'OBT' instance keeps them
    // visible.
    ocjenaStudObvezaPovForm.setFormFieldVisibleFlag(new Object[] { "F.vrijeme", "F.sifDvorana", "F.oznDvorana", "F.opisMjestoObveze" }, false);
    // Limits the rows this form can fetch to obligations whose category has type 'OCT'.
    ocjenaStudObvezaPovForm.getWrapper().getQBEManager().setPredefinedWherePart(" --table--.sifKategorijaObveze IN (SELECT sifKategorijaObveze FROM kategorijaObveze WHERE sifTipKategorijaObveze = 'OCT')");

    ocjenaStudObvezaPovOcjenaListaForm = new StudObvezaPovOcjenaListaForm(this, "Povjerenstvo");
    ocjenaStudObvezaPovOcjenaListaForm.setName(ocjenaStudObvezaPovOcjenaListaForm.getName() + "ocjena");

    pdsTemaZalbaForm = new PdsTemaZalbaForm(this,"Žalba na ocjenu teme");

    // Second obligation form; it mirrors the setup above except that it keeps the time and room
    // fields.
    obranaStudObvezaPovForm = new StudObvezaPovForm(this, "'OBT'");
    obranaStudObvezaPovForm.setName(obranaStudObvezaPovForm.getName() + "obrana");
    obranaStudObvezaPovForm.setFormFieldVisibleFlag(new Object[] { "F.imeStud", "F.prezStud", "F.orgJedNazOrgJed", "F.orgJedNazGenOrgJed" }, false);
    // Limits this instance to categories of type 'OBT'.
    obranaStudObvezaPovForm.getWrapper().getQBEManager().setPredefinedWherePart(" --table--.sifKategorijaObveze IN (SELECT sifKategorijaObveze FROM kategorijaObveze WHERE sifTipKategorijaObveze = 'OBT')");

    obranaStudObvezaPovOcjenaListaForm = new StudObvezaPovOcjenaListaForm(this, "Povjerenstvo");
    // Questions form; it becomes a detail of the committee list created just above, through the
    // bf4 binding.
    obranaStudObvezaPovPitanjeClanaForm = new StudObvezaPovPitanjeClanaForm(this,"Pitanja članova");
    obranaStudObvezaPovOcjenaListaForm.setName(obranaStudObvezaPovOcjenaListaForm.getName() + "obrana");

    // Registers all eleven forms with the frame. The anonymous renderer looks up the master by
    // name "pdsTema" through getParentFrame().getForm, so the master must be registered here.
    addForm(pdsTemaForm);
    addForm(pdsTemaNaslovForm);
    addForm(osobaPdsStudListaForm);
    addForm(pdsTemaZnanstvenoPodrucjeListaForm);
    addForm(pdsTemaPromjenaForm);
    addForm(ocjenaStudObvezaPovForm);
    addForm(ocjenaStudObvezaPovOcjenaListaForm);
    addForm(pdsTemaZalbaForm);
    addForm(obranaStudObvezaPovForm);
    addForm(obranaStudObvezaPovOcjenaListaForm);
    addForm(obranaStudObvezaPovPitanjeClanaForm);
    // Top half: the master topic form above its title form.
    SplitFrameContainer sp1 = new SplitFrameContainer(1);
    sp1.addTopFrameComponent(pdsTemaForm);
    sp1.addBottomFrameComponent(pdsTemaNaslovForm);

    // Five tabs: mentors, scientific fields, topic/mentor change, assessment, defence.
    TabbedFrameContainer tabbed = new TabbedFrameContainer();
    tabbed.addFrameComponent(osobaPdsStudListaForm, "Mentori");
    tabbed.addFrameComponent(pdsTemaZnanstvenoPodrucjeListaForm, "Znanstvena područja");
    tabbed.addFrameComponent(pdsTemaPromjenaForm, "Promjena teme/mentora");

    // Assessment tab: the 'OCT' obligation form sits on top, and below it the committee list is
    // stacked over the appeal form.
    SplitFrameContainer sp3 = new SplitFrameContainer(1);
    sp3.addTopFrameComponent(ocjenaStudObvezaPovOcjenaListaForm);
    sp3.addBottomFrameComponent(pdsTemaZalbaForm);
    SplitFrameContainer sp4 = new SplitFrameContainer();
    sp4.addTopFrameComponent(ocjenaStudObvezaPovForm);
    sp4.addBottomFrameComponent(sp3);
    tabbed.addFrameComponent(sp4, "Ocjena teme");

    // Defence tab: the 'OBT' obligation form sits on top, and below it the committee list is
    // stacked over the members' questions.
    SplitFrameContainer sp5 = new SplitFrameContainer(1);
    sp5.addTopFrameComponent(obranaStudObvezaPovOcjenaListaForm);
    sp5.addBottomFrameComponent(obranaStudObvezaPovPitanjeClanaForm);
    SplitFrameContainer sp6 = new SplitFrameContainer();
    sp6.addTopFrameComponent(obranaStudObvezaPovForm);
    sp6.addBottomFrameComponent(sp5);
    tabbed.addFrameComponent(sp6, "Obrana teme");

    // Root split: master block on top, tabs below. It is the only component added directly to the
    // frame.
    SplitFrameContainer sp2 = new SplitFrameContainer();
    sp2.addTopFrameComponent(sp1);
    sp2.addBottomFrameComponent(tabbed);
    addFrameComponent(sp2);

    // The mentor list is bound only by student and organisational unit, not by topic code. It
    // therefore shows all of the student's mentor rows, which is what makes the green/blue
    // colouring and the add-mentor action meaningful.
    Object[] bf0 = new Object[] {"F.JMBAG", "F.sifOrgJed"};
    bindMDForms(pdsTemaForm, osobaPdsStudListaForm, bf0, bf0);

    // These three details are also keyed by topic code, so they show only rows of the selected
    // topic.
    Object[] bf1 = new Object[] {"F.JMBAG", "F.sifPDSTema", "F.sifOrgJed"};
    bindMDForms(pdsTemaForm, pdsTemaNaslovForm, bf1, bf1);
    bindMDForms(pdsTemaForm, pdsTemaZnanstvenoPodrucjeListaForm, bf1, bf1);
    bindMDForms(pdsTemaForm, pdsTemaPromjenaForm, bf1, bf1);

    // Adds F.paralelniStudij to the topic keys for both obligation forms.
    Object[] bf2 = new Object[] { "F.JMBAG", "F.sifPDSTema", "F.sifOrgJed", "F.paralelniStudij" };
    bindMDForms(pdsTemaForm, ocjenaStudObvezaPovForm, bf2, bf2);
    bindMDForms(pdsTemaForm, obranaStudObvezaPovForm, bf2, bf2);

    // Keys for the second level: the committee lists and the appeal follow the selected obligation
    // row by student, unit, study, category and date. F.sifPDSTema is not among them.
    Object[] bf3 = new Object[] { "F.JMBAG", "F.sifOrgJed", "F.paralelniStudij", "F.sifKategorijaObveze", "F.datum" };
    bindMDForms(ocjenaStudObvezaPovForm, ocjenaStudObvezaPovOcjenaListaForm, bf3, bf3);
    bindMDForms(ocjenaStudObvezaPovForm, pdsTemaZalbaForm, bf3, bf3);
    bindMDForms(obranaStudObvezaPovForm, obranaStudObvezaPovOcjenaListaForm, bf3, bf3);

    // Third level: bf3 plus F.oznOsoba, so the questions follow the committee member selected in
    // the defence list.
    Object[] bf4 = new Object[] { "F.JMBAG", "F.sifOrgJed", "F.paralelniStudij", "F.sifKategorijaObveze", "F.datum", "F.oznOsoba" };
    bindMDForms(obranaStudObvezaPovOcjenaListaForm, obranaStudObvezaPovPitanjeClanaForm, bf4, bf4);

    // Only these four details are linked to the master for multi-form queries; the obligation,
    // committee and appeal forms are not.
    pdsTemaNaslovForm.setMultiFormQueryEnabled(true); pdsTemaForm.addMultiformQbeConnection(pdsTemaNaslovForm,"pdsTema");
    pdsTemaZnanstvenoPodrucjeListaForm.setMultiFormQueryEnabled(true); pdsTemaForm.addMultiformQbeConnection(pdsTemaZnanstvenoPodrucjeListaForm,"pdsTema");
    osobaPdsStudListaForm.setMultiFormQueryEnabled(true); pdsTemaForm.addMultiformQbeConnection(osobaPdsStudListaForm,"pdsTema");
    pdsTemaPromjenaForm.setMultiFormQueryEnabled(true); pdsTemaForm.addMultiformQbeConnection(pdsTemaPromjenaForm,"pdsTema");

    // Registers the topic list frame for this frame.
    bindList(PDSTEMA_LISTA_NAME, PDSTEMA_LISTA_TITLE, PDSTEMA_LISTA_CLASS);

    // Lookups come in pairs, a "Lookup free" and a "Lookup grid" frame, each mapping one field of
    // the given form to the same-named field of the lookup frame. The person lookups further down
    // have only the free variant.
    bindLookup("Lookup free", ORGJED_TITLE, ORGJED_NAME, ORGJED_MENU, ORGJED_CLASS, pdsTemaForm, new Object[] {"F.sifOrgJed"}, new Object[] {"F.sifOrgJed"});
    bindLookup("Lookup grid", ORGJED_LISTA_TITLE, ORGJED_LISTA_NAME, ORGJED_LISTA_MENU, ORGJED_LISTA_CLASS, pdsTemaForm, new Object[] {"F.sifOrgJed"}, new Object[] {"F.sifOrgJed"});
    bindLookup("Lookup free", STUDPDS_TITLE, STUDPDS_NAME, STUDPDS_MENU, STUDPDS_CLASS, pdsTemaForm, new Object[] {"F.JMBAG"}, new Object[] {"F.JMBAG"});
    bindLookup("Lookup grid", STUDPDS_LISTA_TITLE, STUDPDS_LISTA_NAME, STUDPDS_LISTA_MENU, STUDPDS_LISTA_CLASS, pdsTemaForm, new Object[] {"F.JMBAG"}, new Object[] {"F.JMBAG"});
    bindLookup("Lookup free", ZNANPODRUCJE_TITLE, ZNANPODRUCJE_NAME, ZNANPODRUCJE_MENU, ZNANPODRUCJE_CLASS, pdsTemaZnanstvenoPodrucjeListaForm, new Object[] {"F.sifZnanstvenoPodrucje"}, new Object[] {"F.sifZnanstvenoPodrucje"});
    bindLookup("Lookup grid", ZNANPODRUCJE_LISTA_TITLE, ZNANPODRUCJE_LISTA_NAME, ZNANPODRUCJE_LISTA_MENU, ZNANPODRUCJE_LISTA_CLASS, pdsTemaZnanstvenoPodrucjeListaForm, new Object[] {"F.sifZnanstvenoPodrucje"}, new Object[] {"F.sifZnanstvenoPodrucje"});
    bindLookup("Lookup free", RADNOTIJELO_TITLE, RADNOTIJELO_NAME, RADNOTIJELO_MENU, RADNOTIJELO_CLASS, ocjenaStudObvezaPovForm, new Object[] {"F.sifRadnoTijelo"}, new Object[] {"F.sifRadnoTijelo"});
    bindLookup("Lookup grid", RADNOTIJELO_LISTA_TITLE, RADNOTIJELO_LISTA_NAME, RADNOTIJELO_LISTA_MENU, RADNOTIJELO_LISTA_CLASS, ocjenaStudObvezaPovForm, new Object[] {"F.sifRadnoTijelo"}, new Object[] {"F.sifRadnoTijelo"});
    bindLookup("Lookup free", DVORANA_TITLE, DVORANA_NAME, DVORANA_MENU, DVORANA_CLASS, ocjenaStudObvezaPovForm, new Object[] {"F.sifDvorana"}, new Object[] {"F.sifDvorana"});
    bindLookup("Lookup grid", DVORANA_LISTA_TITLE, DVORANA_LISTA_NAME, DVORANA_LISTA_MENU, DVORANA_LISTA_CLASS, ocjenaStudObvezaPovForm, new Object[] {"F.sifDvorana"}, new Object[] {"F.sifDvorana"});
    bindLookup("Lookup free", RADNOTIJELO_TITLE, RADNOTIJELO_NAME, RADNOTIJELO_MENU, RADNOTIJELO_CLASS, obranaStudObvezaPovForm, new Object[] {"F.sifRadnoTijelo"}, new Object[] {"F.sifRadnoTijelo"});
    bindLookup("Lookup grid", RADNOTIJELO_LISTA_TITLE, RADNOTIJELO_LISTA_NAME, RADNOTIJELO_LISTA_MENU, RADNOTIJELO_LISTA_CLASS, obranaStudObvezaPovForm, new Object[] {"F.sifRadnoTijelo"}, new Object[] {"F.sifRadnoTijelo"});
    bindLookup("Lookup free", DVORANA_TITLE, DVORANA_NAME, DVORANA_MENU, DVORANA_CLASS, obranaStudObvezaPovForm, new Object[] {"F.sifDvorana"}, new Object[] {"F.sifDvorana"});
    bindLookup("Lookup grid", DVORANA_LISTA_TITLE, DVORANA_LISTA_NAME, DVORANA_LISTA_MENU, DVORANA_LISTA_CLASS, obranaStudObvezaPovForm, new Object[] {"F.sifDvorana"}, new Object[] {"F.sifDvorana"});
    // Here the field names differ: the appeal form's F.sifDuznostOsobaOdluka receives the lookup's
    // F.sifDuznost.
    bindLookup("Lookup free", DUZNOST_TITLE, DUZNOST_NAME, DUZNOST_MENU, DUZNOST_CLASS, pdsTemaZalbaForm, new Object[] {"F.sifDuznostOsobaOdluka"}, new Object[] {"F.sifDuznost"});
    bindLookup("Lookup grid", DUZNOST_LISTA_TITLE, DUZNOST_LISTA_NAME, DUZNOST_LISTA_MENU, DUZNOST_LISTA_CLASS, pdsTemaZalbaForm, new Object[] {"F.sifDuznostOsobaOdluka"}, new Object[] {"F.sifDuznost"});
    bindLookup("Lookup free", DUZNOST_TITLE, DUZNOST_NAME, DUZNOST_MENU, DUZNOST_CLASS, osobaPdsStudListaForm, new Object[] {"F.sifDuznost"}, new Object[] {"F.sifDuznost"});
    bindLookup("Lookup grid", DUZNOST_LISTA_TITLE, DUZNOST_LISTA_NAME, DUZNOST_LISTA_MENU, DUZNOST_LISTA_CLASS, osobaPdsStudListaForm, new Object[] {"F.sifDuznost"}, new Object[] {"F.sifDuznost"});
    bindLookup("Lookup free", OSOBA_TITLE, OSOBA_NAME, OSOBA_MENU, OSOBA_CLASS, ocjenaStudObvezaPovOcjenaListaForm, new Object[] {"F.oznOsoba"}, new Object[] {"F.oznOsoba"});
    bindLookup("Lookup free", OSOBA_TITLE, OSOBA_NAME, OSOBA_MENU, OSOBA_CLASS, obranaStudObvezaPovOcjenaListaForm, new Object[] {"F.oznOsoba"}, new Object[] {"F.oznOsoba"});
    bindLookup("Lookup free", OSOBA_TITLE, OSOBA_NAME, OSOBA_MENU, OSOBA_CLASS, osobaPdsStudListaForm, new Object[] {"F.oznOsoba"}, new Object[] {"F.oznOsoba"});
    // Likewise, the appeal's F.oznOsobaOdluka is filled from the person lookup's F.oznOsoba.
    bindLookup("Lookup free", OSOBA_TITLE, OSOBA_NAME, OSOBA_MENU, OSOBA_CLASS, pdsTemaZalbaForm, new Object[] {"F.oznOsobaOdluka"}, new Object[] {"F.oznOsoba"});
  }

  /**
   * Frame-level gate on actions. It handles two cases itself and defers everything else to the
   * superclass.
   */
  protected boolean isActionPermittedByFrame(String action)
  {
    // "Dohvati (F7)" is refused while any of these six detail forms was the last one focused. With
    // any other form focused, it falls through to the superclass.
    if (action.equals("Dohvati (F7)") && (getLastFocusedForm().equals(ocjenaStudObvezaPovForm) || getLastFocusedForm().equals(obranaStudObvezaPovForm) || getLastFocusedForm().equals(obranaStudObvezaPovPitanjeClanaForm) || getLastFocusedForm().equals(pdsTemaZalbaForm)|| getLastFocusedForm().equals(pdsTemaPromjenaForm)|| getLastFocusedForm().equals(pdsTemaNaslovForm)))
      return false;
    // Both forms must be in a data state and stable, and the mentor list must be visible. For
    // example, a selected mentor row with topic 5 under master topic 7 enables the action, while a
    // row already holding 7 does not.
    if(action.equals(DODAJ_MENTORA_NA_TEMU))
      // only for a selected mentor row that is not yet linked to the current topic
      return pdsTemaForm.getFsa().isDataState()&&pdsTemaForm.getFsa().isStableState()&&osobaPdsStudListaForm.isVisible()&&osobaPdsStudListaForm.getFsa().isDataState()&&osobaPdsStudListaForm.getFsa().isStableState()
          &&(osobaPdsStudListaForm.getFormField("F.sifPDSTema").getWrapperField().getIntValue() != pdsTemaForm.getFormField("F.sifPDSTema").getWrapperField().getIntValue());
    // Any action not decided above, including "Dohvati (F7)" on other forms, is decided by the
    // superclass.
    return super.isActionPermittedByFrame(action);
  }

  /**
   * Report preview is delegated entirely to IsvuMDFrameReportPreview, which receives this frame.
   */
  public void preview() {
    IsvuMDFrameReportPreview.preview(this);
  }


  public void addCustomToolbarButtons()
  {
    // GUI version 1 gets an "Alati" toolbar menu holding a menu item; any other version gets an
    // "Alati" side-bar pane with a link button. Both use the same caption, so one action key
    // serves both layouts.
    if(GUIApplicationContext.getGuiVersion() == 1)
      addCustomToolbarMenuButton(new ToolbarMenuButton("Alati"),
          new JComponent[]{
          new JMenuItem(DODAJ_MENTORA_NA_TEMU)});
    else
      addCustomSideBarTaskPane("Alati",new JComponent[]{createLinkButtonForSideBar(DODAJ_MENTORA_NA_TEMU)});
    // The frame's own "Alati" entry is added before the superclass adds its buttons.
    super.addCustomToolbarButtons();
  }

  /**
   * Runs the add-mentor action when the action string matches the decorated caption.
   */
  public void executeCustomAction(String action)
  {
    if (action.equals(DODAJ_MENTORA_NA_TEMU))
    {
      try
      {
        // Builds the UPDATE by string concatenation. The new topic code, student, and sifVU (taken
        // from the master's F.sifOrgJed) come from the master. Duty, person and start date come
        // from the selected mentor row. Numeric keys use getIntValue; string and date keys use
        // getQuotedFormatted.
        String upit = "UPDATE osobaPdsStud SET "+
            "sifPDSTema = "+pdsTemaForm.getFormField("F.sifPDSTema").getWrapperField().getIntValue()+
            " WHERE JMBAG = "+pdsTemaForm.getFormField("F.JMBAG").getWrapperField().getQuotedFormatted()+
            " AND sifVU = "+pdsTemaForm.getFormField("F.sifOrgJed").getWrapperField().getIntValue()+
            " AND sifDuznost = "+osobaPdsStudListaForm.getFormField("F.sifDuznost").getWrapperField().getIntValue()+
            " AND oznOsoba = "+osobaPdsStudListaForm.getFormField("F.oznOsoba").getWrapperField().getQuotedFormatted()+
            " AND datumOd = "+osobaPdsStudListaForm.getFormField("F.datumOd").getWrapperField().getQuotedFormatted();
        // Executes the statement and releases it in one call; any SQLException jumps to the catch
        // and skips the refetch.
        DbStatement.executeUpdateAndRelease(upit);
        // Reloads the mentor list so the updated row shows the master's topic code. With the codes
        // now equal, the row renders green and the action is no longer permitted for it.
        osobaPdsStudListaForm.refetch();
      }
      catch (SQLException e)
      {
        // A failed update is reported through the frame's message display instead of being thrown.
        setMessage(e);
      }
    }
    // Every action, including the one handled above, is also passed on to the superclass.
    super.executeCustomAction(action);
  }
}
