/*
 * Builds a master–detail frame with an EvidPIspitGlavaForm header on top and an
 * IspitEvidPismListaForm grid below, linked by institution and term date. init wires the two
 * forms, the header's list and the lookups for term, institution, subject, grader, hall and exam
 * slot. addCustomToolbarButtons adds one "Uvaži sve reklamacije" toggle, and the kind of control
 * depends on the GUI version. uvaziSveReklamacije reads whichever toggle exists, and preview
 * prints the frame through the master–detail report helper.
 */
package isvu.app.standalone.gui.frame.ispit;

import hr.fer.zpm.app.standalone.gui.GUIApplicationContext;
import hr.fer.zpm.app.standalone.gui.control.ToolbarMenuButton;
import hr.fer.zpm.app.standalone.gui.form.Fsa;
import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;
import hr.fer.zpm.app.standalone.gui.frame.SplitFrameContainer;

import isvu.app.standalone.gui.form.basic.EvidPIspitGlavaForm;
import isvu.app.standalone.gui.form.ispit.IspitEvidPismListaForm;
import isvu.app.standalone.gui.report.IsvuMDFrameReportPreview;

import javax.swing.JCheckBox;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JComponent;

/**
 * Evidencija rezultata pismenog ispita: glava (ustanova, datum roka) i popis ispita studenata s
 * ocjenom pismenog dijela, ispravljačem i reklamacijom. Uključena mogućnost "Uvaži sve
 * reklamacije" označava reklamaciju uvaženom za svaku upisanu nedovoljnu ocjenu.
 */
public class IspitEvidPismMDFrame extends ClassicFormFrame {
   public static final String EVIDPISIPITGLAVA_LISTA_NAME = "evidPIspitGlava_lista";
   public static final String EVIDPISIPITGLAVA_LISTA_TITLE = "Lista-Datumi ispita";
   public static final String EVIDPISIPITGLAVA_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.EvidPIspitGlavaListaFrame";

   public static final String ROK_NAME = "rok";
   public static final String ROK_TITLE = "Rok";
   public static final String ROK_MENU = "Rok";
   public static final String ROK_CLASS = "isvu.app.standalone.gui.frame.nasplan.RokMDFrame";

   public static final String USERVU_LISTA_NAME = "userVU_lista";
   public static final String USERVU_LISTA_TITLE = "Lista-Visoko učilište";
   public static final String USERVU_LISTA_MENU = "Lista-Visoko učilište";
   public static final String USERVU_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.UserVUListaFrame";

   public static final String PRED_NAME = "pred";
   public static final String PRED_TITLE = "Predmet";
   public static final String PRED_MENU = "Predmet";
   public static final String PRED_CLASS = "isvu.app.standalone.gui.frame.nasprog.PredLookupFrame";

   public static final String PRED_LISTA_NAME = "pred_lista";
   public static final String PRED_LISTA_TITLE = "Lista-Predmet";
   public static final String PRED_LISTA_MENU = "Lista-Predmet";
   public static final String PRED_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.PredListaFrame";

   public static final String VOSOBAUSTPUB_NAME = "vOsobaUstPub";
   public static final String VOSOBAUSTPUB_TITLE = "Osoba - ispravljač";
   public static final String VOSOBAUSTPUB_MENU = "Osoba";
   public static final String VOSOBAUSTPUB_CLASS = "isvu.app.standalone.gui.frame.basic.VOsobaUstPubFrame";

   public static final String DVORANA_NAME = "dvorana";
   public static final String DVORANA_TITLE = "Dvorana";
   public static final String DVORANA_MENU = "Dvorana";
   public static final String DVORANA_CLASS = "isvu.app.standalone.gui.frame.basic.DvoranaFrame";

   public static final String TERMIN_LISTA_NAME = "terminPism";
   public static final String TERMIN_LISTA_TITLE = "Termin pismenog ispita";
   public static final String TERMIN_LISTA_MENU = "Termin pismenog ispita";
   public static final String TERMIN_LISTA_CLASS = "isvu.app.standalone.gui.frame.ispit.IspitRaspPismMDFrame";

   public static final String ALATI = "Alati";
   public static final String UVAZI_SVE = "Uvaži sve reklamacije";

   protected EvidPIspitGlavaForm evidPIspitGlava;
   protected IspitEvidPismListaForm ispitEvidPismLista;
   /**
    * addCustomToolbarButtons creates only one of uvaziSve and uvaziSveMenu, chosen by the GUI
    * version; the other stays null.
    */
   private JCheckBox uvaziSve;
   private JCheckBoxMenuItem uvaziSveMenu;

   public IspitEvidPismMDFrame() {
      super();
      setHelpIDString("ID_ispitEvidPism");
   }

   protected void init() {
      // The header form is overridden so that Preview is allowed only while formFsa is not
      // disabled and fsa is in state Fsa.PODACI; every other action keeps the inherited rule.
      evidPIspitGlava = new EvidPIspitGlavaForm(this) {
         protected boolean isActionPermittedRoot(String actionString) {
            if (actionString.equals("Preview")) {
               return !formFsa.isDisabled() && fsa.getState() == Fsa.PODACI;
            }
            return super.isActionPermittedRoot(actionString);
         }
      };
      evidPIspitGlava.setEvidPismUsm("P");
      ispitEvidPismLista = new IspitEvidPismListaForm(this);
      addForm(evidPIspitGlava);
      addForm(ispitEvidPismLista);
      // The list joins queries started from the header. Multi-form query is enabled on the list,
      // the header registers the list under the path "/ispitEvidPism/evidPIspitGlava", and the
      // list's wrapper keeps that multi-form condition.
      ispitEvidPismLista.setMultiFormQueryEnabled(true);
      evidPIspitGlava.addMultiformQbeConnection(ispitEvidPismLista, "/ispitEvidPism/evidPIspitGlava");
      ispitEvidPismLista.getWrapper().setRetainMFQbeCond(true);
      // Both forms were registered with addForm, but only the split container that holds them,
      // header on top and list below, becomes the frame component.
      SplitFrameContainer spl = new SplitFrameContainer();
      spl.addTopFrameComponent(evidPIspitGlava);
      spl.addBottomFrameComponent(ispitEvidPismLista);
      addFrameComponent(spl);
      // The same two fields, F.sifVU and F.datumRok, are used on both sides, so list rows belong
      // to the header that has the same institution and term date.
      Object[] bf1 = new Object[] { "F.sifVU", "F.datumRok" };
      bindMDForms(evidPIspitGlava, ispitEvidPismLista, bf1, bf1);

      bindList(EVIDPISIPITGLAVA_LISTA_NAME, EVIDPISIPITGLAVA_LISTA_TITLE, EVIDPISIPITGLAVA_LISTA_CLASS);

      Object[] bfFkPred = new Object[] { "F.sifPred" };
      Object[] bfPkPred = new Object[] { "F.sifPred" };
      // The subject lookups fill F.sifPred on list rows, either from the PredLookupFrame record
      // frame or from the PredListaFrame grid.
      bindLookup("Lookup free", PRED_TITLE, PRED_NAME, PRED_MENU, PRED_CLASS, ispitEvidPismLista, bfFkPred, bfPkPred);
      bindLookup("Lookup grid", PRED_LISTA_TITLE, PRED_LISTA_NAME, PRED_LISTA_MENU, PRED_LISTA_CLASS, ispitEvidPismLista,
            bfFkPred, bfPkPred);
      // The term lookup opens RokMDFrame, works with its form named "rok2Lista", and pairs
      // F.datumRok on the header with F.datumRok on that form.
      bindLookup("Lookup free", ROK_TITLE, ROK_NAME, ROK_MENU, ROK_CLASS, evidPIspitGlava, "rok2Lista",
            new Object[] { "F.datumRok" }, new Object[] { "F.datumRok" });
      // The field names differ here: the header's F.sifVU is paired with F.sifOrgJed of the
      // institution lookup. For example, a chosen row with sifOrgJed 12 gives sifVU 12.
      bindLookup("Lookup free", USERVU_LISTA_TITLE, USERVU_LISTA_NAME, USERVU_LISTA_MENU, USERVU_LISTA_CLASS,
            evidPIspitGlava, new Object[] { "F.sifVU" }, new Object[] { "F.sifOrgJed" });
      // The grader on a list row comes from a person, with F.oznDjelPismeni paired with F.oznOsoba
      // of VOsobaUstPubFrame.
      bindLookup("Lookup free", VOSOBAUSTPUB_TITLE, VOSOBAUSTPUB_NAME, VOSOBAUSTPUB_MENU, VOSOBAUSTPUB_CLASS,
            ispitEvidPismLista, new Object[] { "F.oznDjelPismeni" }, new Object[] { "F.oznOsoba" });
      bindLookup("Lookup free", DVORANA_TITLE, DVORANA_NAME, DVORANA_MENU, DVORANA_CLASS, ispitEvidPismLista,
            new Object[] { "F.sifDvorana" }, new Object[] { "F.sifDvorana" });
      // An exam slot is identified by date and start hour together. The grid lookup uses the
      // "terminPismeniLista" form of IspitRaspPismMDFrame.
      Object[] bfTermin = new Object[] { "F.datumIspit", "F.satIspitOd" };
      bindLookup("Lookup grid", TERMIN_LISTA_TITLE, TERMIN_LISTA_NAME, TERMIN_LISTA_MENU, TERMIN_LISTA_CLASS,
            ispitEvidPismLista, "terminPismeniLista", bfTermin, bfTermin);
   }

   public void addCustomToolbarButtons() {
      // GUI version 1 gets a check-box menu item under an "Alati" toolbar menu button. Any other
      // version gets a non-opaque check box in the "Dodatne akcije" side bar pane.
      if (GUIApplicationContext.getGuiVersion() == 1) {
         uvaziSveMenu = new JCheckBoxMenuItem(UVAZI_SVE);
         addCustomToolbarMenuButton(new ToolbarMenuButton(ALATI), new JComponent[] { uvaziSveMenu });
      } else {
         uvaziSve = new JCheckBox(UVAZI_SVE);
         uvaziSve.setOpaque(false);
         addCustomSideBarTaskPane("Dodatne akcije", new JComponent[] { uvaziSve });
      }
   }

   /**
    * @return true ako se za upisanu nedovoljnu ocjenu reklamacija označava uvaženom
    */
   public boolean uvaziSveReklamacije() {
      // The method checks the side bar check box first, then falls back to the menu item, and
      // returns false when neither has been created.
      return uvaziSve != null ? uvaziSve.isSelected() : uvaziSveMenu != null && uvaziSveMenu.isSelected();
   }

   /**
    * The method uses the master–detail report preview, which takes only the frame and no title.
    */
   public void preview() {
      IsvuMDFrameReportPreview.preview(this);
   }
}
