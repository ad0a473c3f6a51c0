/*
 * Builds a master-detail Swing frame for oral exam records, with a header form above and a detail
 * list below, joined on F.sifVU and F.datumRok. init creates both forms, sets up multi-form
 * querying and binds the lookups. customizeOpening runs before a child opens and narrows its
 * query: it filters the teacher list lookup with an SQL subquery, or it seeds the notice child
 * with user properties and a where part. The notice child opens modally from a toolbar menu or a
 * side bar link, and only while both forms hold data.
 */
package isvu.app.standalone.gui.frame.ispit;

import hr.fer.zpm.app.standalone.UserPropertyManager;
import hr.fer.zpm.app.standalone.gui.GUIApplicationContext;
import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.ToolbarMenuButton;
import hr.fer.zpm.app.standalone.gui.form.ClassicForm;
import hr.fer.zpm.app.standalone.gui.form.Fsa;
import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;
import hr.fer.zpm.app.standalone.gui.frame.SplitFrameContainer;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.DbStatement;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.app.standalone.gui.form.basic.EvidPIspitGlavaForm;
import isvu.app.standalone.gui.form.ispit.IspitEvidUsmListaForm;
import isvu.app.standalone.gui.report.IsvuMDFrameReportPreview;
import isvu.app.standalone.gui.util.Globals;

import java.sql.SQLException;

import javax.swing.JComponent;
import javax.swing.JMenuItem;

public class IspitEvidUsmMDFrame extends ClassicFormFrame {
   //List on evidPIspitGlava
   public static final String EVIDPISIPITGLAVA_LISTA_NAME = "evidPIspitGlava_lista";
   public static final String EVIDPISIPITGLAVA_LISTA_TITLE = "Lista-Datumi ispita";
   /**
    * Child classes are named only by string, so renaming such a class is not caught by the
    * compiler; each name/title/menu/class group here is passed together to bindList or bindLookup
    * in init.
    */
   public static final String EVIDPISIPITGLAVA_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.EvidPIspitGlavaListaFrame";

   //Lookup on evidPIspitGlava
   public static final String ROK_NAME = "rok";
   public static final String ROK_TITLE = "Rok";
   public static final String ROK_MENU = "Rok";
   /**
    * The Rok lookup binds to the header form and gets the extra argument "rok2Lista" in init.
    */
   public static final String ROK_CLASS = "isvu.app.standalone.gui.frame.nasplan.RokMDFrame";

   //Lookup on evidPIspitGlava
   public static final String USERVU_LISTA_NAME = "userVU_lista";
   public static final String USERVU_LISTA_TITLE = "Lista-Visoko učilište";
   public static final String USERVU_LISTA_MENU = "Lista-Visoko učilište";
   public static final String USERVU_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.UserVUListaFrame";

   //Lookup on ispitEvidUsmLista
   public static final String PRED_NAME = "pred";
   public static final String PRED_TITLE = "Predmet";
   public static final String PRED_MENU = "Predmet";
   public static final String PRED_CLASS = "isvu.app.standalone.gui.frame.nasprog.PredLookupFrame";

   //Lookup on ispitEvidUsmLista
   public static final String PRED_LISTA_NAME = "pred_lista";
   public static final String PRED_LISTA_TITLE = "Lista-Predmet";
   public static final String PRED_LISTA_MENU = "Lista-Predmet";
   public static final String PRED_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.PredListaFrame";

   //Lookup on ispitEvidUsmLista 
   public static final String VOSOBAUSTPUB_NAME = "vOsobaUstPub";
   /**
    * The value of VOSOBAUSTPUB_NAME also qualifies columns in the SQL that customizeOpening
    * builds, so changing it changes that SQL as well.
    */
   public static final String VOSOBAUSTPUB_TITLE = "Osoba - nastavnik iz predmeta";
   public static final String VOSOBAUSTPUB_MENU = "Osoba";
   public static final String VOSOBAUSTPUB_CLASS = "isvu.app.standalone.gui.frame.basic.VOsobaUstPubFrame";
   
   //Lookup on ispitEvidUsmLista
   public static final String VOSOBAUSTPUB_LISTA_NAME = "vOsobaUstPub_lista";
   public static final String VOSOBAUSTPUB_LISTA_TITLE = "Lista osoba nastavnika iz predmeta";
   public static final String VOSOBAUSTPUB_LISTA_MENU = "Lista osoba nastavnika iz predmeta";
   public static final String VOSOBAUSTPUB_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.VOsobaUstPubListaFrame";
   
   //Lookup on ispitEvidUsmLista
   public static final String DVORANA_NAME			= "dvorana";
   public static final String DVORANA_TITLE			= "Dvorana";    
   public static final String DVORANA_MENU			= "Dvorana";    
   public static final String DVORANA_CLASS			= "isvu.app.standalone.gui.frame.basic.DvoranaFrame";
          
   //Lookup on ispitEvidUsmLista
   public static final String TERMIN_LISTA_NAME		= "terminUsm";
   public static final String TERMIN_LISTA_TITLE	= "Termin usmenog ispita";    
   public static final String TERMIN_LISTA_MENU		= "Termin usmenog ispita";    
   public static final String TERMIN_LISTA_CLASS	= "isvu.app.standalone.gui.frame.ispit.IspitRaspUsmMDFrame";

   
   /**
    * ALATI and OBAVIJEST serve both as visible labels and as the action strings that
    * executeCustomAction and isActionPermittedByFrame compare.
    */
   public static final String ALATI = "Alati";
   public static final String OBAVIJEST = "Obavijest uz ispitni rok";

   //Child frame opened by the custom action
   public static final String ROKOBAVIJEST_NAME = "rokObavijest";
   public static final String ROKOBAVIJEST_TITLE = "Obavijest uz ispitni rok";
   public static final String ROKOBAVIJEST_MENU = "Obavijest uz ispitni rok";
   /**
    * isOpeningModal compares the first opening parameter with ROKOBAVIJEST_NAME by reference, so
    * executeCustomAction must pass this same constant.
    */
   public static final String ROKOBAVIJEST_CLASS = "isvu.app.standalone.gui.frame.basic.RokObavijestFrame";

   public IspitEvidUsmMDFrame(){
      super();
      setHelpIDString("ID_ispitEvidUsm");
   }

	/** Metoda 'init' inicijalizira forme i ostale dijelove sučelja.
	*/
	protected void init(){
      // The header subclass permits Preview only when the form's FSA is enabled and the frame FSA
      // is in state PODACI; every other action is decided by the parent form class.
      evidPIspitGlava = new EvidPIspitGlavaForm(this){
         //Flagiraj pojedine akcije kao (ne)podržane nad formom u ovom frameu
         protected boolean isActionPermittedRoot(String actionString){
            if(actionString.equals("Preview")){
               return !formFsa.isDisabled() && fsa.getState()==Fsa.PODACI;
            }
            else{
               return super.isActionPermittedRoot(actionString);
            }
         }
      };
      // The header form gets the flag "U" before it is added to the frame.
      evidPIspitGlava.setEvidPismUsm("U");
      ispitEvidUsmLista = new IspitEvidUsmListaForm(this);
      ispitEvidUsmLista.setCommitOnEveryRow(true);
      addForm(evidPIspitGlava);
      addForm(ispitEvidUsmLista);
      // The detail list takes part in multi-form QBE, linked to the header under the path
      // "/ispitEvidUsm/evidPIspitGlava", and its wrapper keeps that condition.
      ispitEvidUsmLista.setMultiFormQueryEnabled(true);
      evidPIspitGlava.addMultiformQbeConnection(
         ispitEvidUsmLista,
         "/ispitEvidUsm/evidPIspitGlava"
      );
      ispitEvidUsmLista.getWrapper().setRetainMFQbeCond(true);
      SplitFrameContainer spl = new SplitFrameContainer();
      spl.addTopFrameComponent(evidPIspitGlava);
      spl.addBottomFrameComponent(ispitEvidUsmLista);
      addFrameComponent(spl);
      // The same array is passed as both key lists, so a detail row matches its header on the same
      // two field names, F.sifVU and F.datumRok.
      Object[] bf1 = new Object[]{"F.sifVU","F.datumRok"};
      bindMDForms(evidPIspitGlava,ispitEvidUsmLista,bf1,bf1);
      
      bindList(EVIDPISIPITGLAVA_LISTA_NAME, EVIDPISIPITGLAVA_LISTA_TITLE, EVIDPISIPITGLAVA_LISTA_CLASS);
      
      // The header's F.sifVU is filled from the lookup's F.sifOrgJed; this pair and the teacher
      // pair are the only bindings whose field names differ.
      Object[] bfFkOrgJed = new Object[]{"F.sifVU"};
      Object[] bfPkOrgJed = new Object[]{"F.sifOrgJed"};
            
      Object[] bfFkRok = new Object[] {"F.datumRok"};
      Object[] bfPkRok = new Object[] {"F.datumRok"};

      Object[] bfFkPred = new Object[] {"F.sifPred"};
      Object[] bfPkPred = new Object[] {"F.sifPred"};

      // The detail's F.oznDjelUsmeni takes the chosen person's F.oznOsoba.
      Object[] bfFkVOsobaUstUPub = new Object[] {"F.oznDjelUsmeni"};
      Object[] bfPkVOsobaUstUPub = new Object[] {"F.oznOsoba"};

      Object[] bfFkDvorana = new Object[] {"F.sifDvorana"};
      Object[] bfPkDvorana = new Object[] {"F.sifDvorana"};

      // A term is matched on two fields, the exam date and its start hour.
      Object[] bfFkTermin = new Object[] {"F.datumIspit","F.satIspitOd"};
      Object[] bfPkTermin = new Object[] {"F.datumIspit","F.satIspitOd"};

      // Subject and teacher each get a free lookup and a grid lookup that fill the same
      // foreign-key fields.
      bindLookup("Lookup free", PRED_TITLE, PRED_NAME, PRED_MENU, PRED_CLASS, ispitEvidUsmLista, bfFkPred, bfPkPred);      
      bindLookup("Lookup grid", PRED_LISTA_TITLE, PRED_LISTA_NAME, PRED_LISTA_MENU, PRED_LISTA_CLASS, ispitEvidUsmLista, bfFkPred, bfPkPred);     
      bindLookup("Lookup free", ROK_TITLE, ROK_NAME, ROK_MENU, ROK_CLASS, evidPIspitGlava, "rok2Lista",bfFkRok, bfPkRok);     
      bindLookup("Lookup free", USERVU_LISTA_TITLE, USERVU_LISTA_NAME, USERVU_LISTA_MENU, USERVU_LISTA_CLASS, evidPIspitGlava, bfFkOrgJed, bfPkOrgJed);     
      bindLookup("Lookup free", VOSOBAUSTPUB_TITLE, VOSOBAUSTPUB_NAME, VOSOBAUSTPUB_MENU, VOSOBAUSTPUB_CLASS, ispitEvidUsmLista, bfFkVOsobaUstUPub, bfPkVOsobaUstUPub);      
      bindLookup("Lookup grid", VOSOBAUSTPUB_LISTA_TITLE, VOSOBAUSTPUB_LISTA_NAME, VOSOBAUSTPUB_LISTA_MENU, VOSOBAUSTPUB_LISTA_CLASS, ispitEvidUsmLista, bfFkVOsobaUstUPub, bfPkVOsobaUstUPub);
      bindLookup("Lookup free", DVORANA_TITLE, DVORANA_NAME, DVORANA_MENU, DVORANA_CLASS, ispitEvidUsmLista, bfFkDvorana, bfPkDvorana);
      bindLookup("Lookup grid", TERMIN_LISTA_TITLE, TERMIN_LISTA_NAME, TERMIN_LISTA_MENU, TERMIN_LISTA_CLASS, ispitEvidUsmLista, "terminUsmeniLista", bfFkTermin, bfPkTermin);

	}//init

	/** Metoda 'customizeOpening' se poziva prije otvaranja child objekta.
   Time se može utjecati na konfiguraciju parametara koji će biti poslani u child,
   npr. na uvjete upita lookupa.
   */
	protected void customizeOpening(){
      //Dohvat defaultne forme posljednje otvorenog child prozora
      ClassicForm childForm = lastChild.getDefaultForm();
      
      // Only the teacher grid lookup is restricted here, not the free one. With no subject chosen,
      // it lists teachers of any subject of Globals.temUstanova.sifOrgJed and applies no date
      // check. Any child other than these two is opened unchanged.
      if(lastChild.getName().equals(VOSOBAUSTPUB_LISTA_NAME)){
         FormField ff1 = ispitEvidUsmLista.getFormField("F.sifPred");
         WrapperField wf1 = ff1.getWrapperField();
         WrapperField wf2 = evidPIspitGlava.getFormField("F.sifVU").getWrapperField();
         WrapperField wf2c = childForm.getFormField("F.sifUstanova").getWrapperField();
         // The child's F.sifUstanova criterion is set from the header's institution only when that
         // value exists; otherwise it is left as it was.
         if (!wf2.isNull()) {
            wf2c.setQbeString(wf2.getValue().toString());
         }
         // The exam date of the header is used only in the branch for a chosen subject.
         WrapperField wf3 = evidPIspitGlava.getFormField("F.datumRok").getWrapperField();
         
            //Nastavnici odabranog predmeta aktivni na datum roka
            if (!wf1.isNull()) {
               // With a subject chosen, only persons that pass every check are listed. Each must
               // be an izvodjac of that subject at an institution equal to vPred.sifVU, and must
               // hold a rank whose kind has oznNastavnik 'D'. osobaUstAktivnaNaDan must also
               // return 'D' for the person, the institution and the header's exam date.
               childForm.getWrapper().getQBEManager().setPredefinedWherePart(
                  new StringBuilder()
                  .append(" "+VOSOBAUSTPUB_NAME+".oznOsoba IN (SELECT izvodjac.oznOsoba ")
                  .append(" FROM izvodjac, vPred, zvanje, vrZvanje WHERE izvodjac.oznosoba = "+VOSOBAUSTPUB_NAME+".oznOsoba")
                  .append(" AND izvodjac.sifPred = vPred.sifPred AND vPred.sifVU = "+VOSOBAUSTPUB_NAME+".sifUstanova AND ")
                  .append(VOSOBAUSTPUB_NAME+".sifZvanje = zvanje.sifZvanje AND zvanje.sifVrZvanje = ")
                  .append("vrZvanje.sifVrZvanje AND vrZvanje.oznNastavnik = 'D' AND izvodjac.sifPred =  ")
                  .append(wf1.getQuotedFormatted()).append(")")
                  .append(" AND osobaUstAktivnaNaDan ("+VOSOBAUSTPUB_NAME+".oznOsoba, ")
                  .append(VOSOBAUSTPUB_NAME+".sifUstanova, ").append(wf3.getQuotedFormatted()).append(") = 'D'")
                  .toString()
               );
            }//if 
            else{
               //Predmet nije odabran: nastavnici svih predmeta ustanove
               childForm.getWrapper().getQBEManager().setPredefinedWherePart(
                  " "+VOSOBAUSTPUB_NAME+".oznOsoba IN (SELECT izvodjac.oznOsoba " +
                  " FROM izvodjac, zvanje, vrZvanje, vPred, " + VOSOBAUSTPUB_NAME +
                  " WHERE izvodjac.oznosoba = "+VOSOBAUSTPUB_NAME+".oznosoba" +
                  " AND vPred.sifVU = "+VOSOBAUSTPUB_NAME+".sifUstanova" +
                  " AND "+VOSOBAUSTPUB_NAME+".sifZvanje = zvanje.sifZvanje" +
                  " AND zvanje.sifVrZvanje = vrZvanje.sifVrZvanje" +
                  " AND vrZvanje.oznNastavnik = 'D'" +
                  " AND izvodjac.sifPred =  vPred.sifPred" +
                  " AND vPred.sifVU = " + Globals.temUstanova.sifOrgJed.getQuotedFormatted() +
                  ")"
               );
            }
         
      }
      else if (lastChild.getName().equals("rokObavijest")){
    	  // The institution comes from the header, while the subject and the date come from the
    	  // current detail row.
    	  WrapperField wfSifVU = evidPIspitGlava.getFormField("F.sifVU").getWrapperField();
    	  WrapperField wfSifPred = ispitEvidUsmLista.getFormField("F.sifPred").getWrapperField();
    	  WrapperField wfDatumRok = ispitEvidUsmLista.getFormField("F.datumRok").getWrapperField();
    	  
    	  ClassicForm rokObavijestForm = lastChild.getForm("rokObavijest");
    	  // The values are handed to the child through user properties keyed by the child form's
    	  // property names, so they must be written before the child reads them.
    	  UserPropertyManager.setUserProperty(rokObavijestForm.getPropertyName("SIF_VU"), wfSifVU.getInteger().toString());
    	  UserPropertyManager.setUserProperty(rokObavijestForm.getPropertyName("SIF_PRED"), wfSifPred.getInteger().toString());
    	  UserPropertyManager.setUserProperty(rokObavijestForm.getPropertyName("DATUM_ROK"), wfDatumRok.getFormatted());
    	  CharField oznVrstaRok = new CharField();
    	  // A null result means the lookup query failed and its message is already shown. The
    	  // method then returns with three properties written, OZN_VRSTA_ROK unset and no query
    	  // run.
    	  oznVrstaRok = getOznVrstaRok();
    	  if (oznVrstaRok == null){
    		  return;
    	  }
    	  UserPropertyManager.setUserProperty(rokObavijestForm.getPropertyName("OZN_VRSTA_ROK"), oznVrstaRok.getString().toString());
    	  
    	  // The child queries only when both subject and date exist. The where part, three
    	  // equalities joined by AND, must be set between initQuery and confirmQuery to apply to
    	  // that query.
    	  if (!wfSifPred.isNull() && !wfDatumRok.isNull()){
    		  String dodatniUvjet = " " + ROKOBAVIJEST_NAME + ".sifPred = " + wfSifPred.getQuotedFormatted() +
    		  " AND " + ROKOBAVIJEST_NAME + ".datumRok = " + wfDatumRok.getQuotedFormatted() +
    		  " AND " + ROKOBAVIJEST_NAME + ".oznVrstaRok = " + oznVrstaRok.getQuotedFormatted();    	
    		  
    		  childForm.initQuery();
    		  childForm.getWrapper().getQBEManager().setPredefinedWherePart(dodatniUvjet);
    		  childForm.confirmQuery();    		  
    	  }
      }
	}//customizeOpening	
	
   
   /** Adds custom toolbar buttons, or a side bar task pane
    * depending on the GUI version.
    */
   public void addCustomToolbarButtons() {      
      // GUI version 1 shows a toolbar menu "Alati" holding the notice item, and any other version
      // shows a side bar pane with a link of the same label.
      if(GUIApplicationContext.getGuiVersion()==1){
         addCustomToolbarMenuButton(
            new ToolbarMenuButton(ALATI),
            new JComponent[]{
               new JMenuItem(OBAVIJEST)
            }
         );
      }
      else{
         addCustomSideBarTaskPane(
            "Dodatne akcije",
            new JComponent[]{
               createLinkButtonForSideBar(OBAVIJEST)
            }
         );
      }
   }//addCustomToolbarButtons
   
   /** Metoda je odgovorna za izvršavanje akcija koje nisu trivijalne
    * kao što su 'Snimi','Pretraži'...
    */
   public void executeCustomAction(String actionString) {
      // Only the notice action is handled; any other string does nothing here.
      if(actionString.equals(OBAVIJEST)){
         Object[] values ={ 
            ROKOBAVIJEST_NAME,
            ROKOBAVIJEST_MENU,
            ROKOBAVIJEST_CLASS
         };
         openChild(values);
      }
   }

   protected boolean isOpeningModal(Object[] openingParams){
      // The reference check holds because executeCustomAction passes ROKOBAVIJEST_NAME itself, so
      // the notice child always opens modally.
      if(openingParams[0]==ROKOBAVIJEST_NAME) {
         return true;
      }
      else{
         return super.isOpeningModal(openingParams);
      }    
   }
   
   
   protected boolean isActionPermittedByFrame(String actionString) {
      // The menu and the notice action are enabled only when both the header and the detail list
      // are in data state.
      if(actionString.equals(OBAVIJEST) || actionString.equals(ALATI) ){
        return
            evidPIspitGlava.getFsa().isDataState() && ispitEvidUsmLista.getFsa().isDataState();
      }
      else{
         return super.isActionPermittedByFrame(actionString);
      }
   }   
   
   /**
    * Reads the first oznVrstaRok from rok that matches the detail row's subject and date into a
    * fresh field. On SQLException it shows the error and returns null, which customizeOpening
    * treats as a reason to stop.
    */
   private CharField getOznVrstaRok(){
	   CharField oznVrstaRok = new CharField();
	   try {
			DbStatement.executeSelectIntoAndRelease(
					"SELECT FIRST 1 oznVrstaRok FROM rok WHERE sifPred = " +
					ispitEvidUsmLista.getFormField("F.sifPred").getWrapperField().getQuotedFormatted() + 
					" AND datumRok = " +
					ispitEvidUsmLista.getFormField("F.datumRok").getWrapperField().getQuotedFormatted(),
					new WrapperField[] {oznVrstaRok}
			);
		} catch (SQLException e) {
			setMessage(e);
			return null;
		}
		return oznVrstaRok;
   }
   
   public void preview(){
      // Report preview is delegated entirely, with this frame passed as the source.
      IsvuMDFrameReportPreview.preview(this);
   }   
   
   /**
    * Both form fields are assigned only in init and stay null until it runs.
    */
   protected EvidPIspitGlavaForm evidPIspitGlava;
   protected IspitEvidUsmListaForm ispitEvidUsmLista;
}//class IspitEvidUsmMDFrame
