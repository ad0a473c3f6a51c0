/*
 * Edits rules that constrain timetable building: a rule form on top, with detail lists below it
 * for subjects, teachers, rooms and a weekly slot grid, all nested in split panes. init creates
 * the forms, binds each detail to the rule by shared key fields and attaches lookup lists. Those
 * lookups are pre-filtered in customizeOpening with values from the current rule. The "Opis
 * pravila" action reads the detail rows plus a time-slot query and builds a readable description
 * of the rule with opisPravila.
 */
package isvu.app.standalone.gui.frame.raspored;

import hr.fer.zpm.app.standalone.gui.GUIApplicationContext;
import hr.fer.zpm.app.standalone.gui.control.ControlButton;
import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.form.ClassicForm;
import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;
import hr.fer.zpm.app.standalone.gui.frame.SplitFrameContainer;
import hr.fer.zpm.app.standalone.gui.util.MessageDialog;
import hr.fer.zpm.db.util.DbManager;
import hr.fer.zpm.db.wrapper.DbCursor;
import hr.fer.zpm.db.wrapper.SmallintField;
import hr.fer.zpm.db.wrapper.TimestampField;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.app.standalone.gui.form.basic.OgranDvoranaListaForm;
import isvu.app.standalone.gui.form.basic.OgranOsobaListaForm;
import isvu.app.standalone.gui.form.basic.OgranPredListaForm;
import isvu.app.standalone.gui.form.raspored.PraviloRaspForm;
import isvu.app.standalone.gui.raspored.TjedniRasporedForm;

import java.sql.SQLException;

import javax.swing.JComponent;

/**
 * Mulitdokument koji prikazuje pravila i rezultate vezane za ogranicenja u izradi satnice.
 */

public class OgranRaspMDFrame extends ClassicFormFrame {

    /**
     * Name, title and class of the rule list frame that init registers through bindList.
     */
    public static final String PRAVILORASP_LISTA_NAME = "praviloRasp_lista";
    public static final String PRAVILORASP_LISTA_TITLE = "Lista - Opis pravila i ograni\u010denja pri izradi satnice";
    public static final String PRAVILORASP_LISTA_CLASS = "isvu.app.standalone.gui.frame.raspored.PraviloRaspListaFrame";

    /**
     * Each group supplies the menu label, internal name, title and class passed to bindLookup.
     * customizeOpening compares the opened child's name against several of these NAME values as
     * literal strings, so renaming a constant here does not change that matching.
     */
    public static final String USERVU_LISTA_NAME = "userVU_lista";
    public static final String USERVU_LISTA_TITLE = "Lista-Visoko učilište";
    public static final String USERVU_LISTA_MENU = "Lista-Visoko u\u010dili\u0161te";
    public static final String USERVU_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.UserVUListaFrame";

    public static final String RBRELUSTNAST_LISTA_NAME = "nazRbrElUstNast_lista";
    public static final String RBRELUSTNAST_LISTA_TITLE = "Lista-semestri u ak.godini";
    public static final String RBRELUSTNAST_LISTA_MENU = "Lista-semestri u ak.godini";
    public static final String RBRELUSTNAST_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.RbrElUstNastListaFrame";

    public static final String KIPAKGOD_LISTA_NAME = "kompIzvPredAkGod_lista";
    public static final String KIPAKGOD_LISTA_TITLE = "Lista-komponte predmeta u akademskoj godini";
    public static final String KIPAKGOD_LISTA_MENU = "Lista-komponte predmeta u akademskoj godini";
    public static final String KIPAKGOD_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.KompIzvPredAkGodListaFrame";

    public static final String VRNASTVU_LISTA_NAME = "vrNastVU_lista";
    public static final String VRNASTVU_LISTA_TITLE = "Lista-Vrsta nastave na visokom u\u010dili\u0161tu";
    public static final String VRNASTVU_LISTA_MENU = "Lista-Vrsta nastave na visokom u\u010dili\u0161tu";
    public static final String VRNASTVU_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.VrNastVUListaFrame";

    /**
     * The free-form person lookup and the grid person list below are both attached to
     * ogranOsobaListaForm with the same key arrays, giving two ways to pick the same person.
     */
    public static final String VOSOBAUSTPUB_NAME = "vOsobaUstPub";
    public static final String VOSOBAUSTPUB_TITLE = "Osoba zaposlena u ustanovi";
    public static final String VOSOBAUSTPUB_MENU ="Osoba";
    public static final String VOSOBAUSTPUB_CLASS = "isvu.app.standalone.gui.frame.basic.VOsobaUstPubFrame";

    public static final String VOSOBAUSTPUB_LISTA_NAME = "vOsobaUstPub_lista";
    public static final String VOSOBAUSTPUB_LISTA_TITLE="Lista osoba zaposlenih u ustanovi";
    public static final String VOSOBAUSTPUB_LISTA_MENU= "Lista osoba";
    public static final String VOSOBAUSTPUB_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.VOsobaUstPubListaFrame";

    public static final String DVORANA_NAME="dvorana";
    public static final String DVORANA_TITLE= "Dvorana";
    public static final String DVORANA_MENU="Dvorana";
    public static final String DVORANA_CLASS = "isvu.app.standalone.gui.frame.basic.DvoranaFrame";

    public static final String DVORANA_LISTA_NAME="dvorana_lista";
    public static final String DVORANA_LISTA_TITLE="Lista-Dvorana";
    public static final String DVORANA_LISTA_MENU="Lista-Dvorana";
    public static final String DVORANA_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.DvoranaListaFrame";


    /**
     * All five forms are created in init; refetchAllForms, opisPravila and customizeOpening
     * dereference them, so they must not run before init.
     */
    protected PraviloRaspForm praviloRaspForm;
    protected OgranPredListaForm ogranPredListaForm;
    protected OgranOsobaListaForm ogranOsobaListaForm;
    protected OgranDvoranaListaForm ogranDvoranaListaForm;
    protected TjedniRasporedForm tjedniRasporedForm; 


    /**
     * Postavlja ID pomoći.
     */
    
    public OgranRaspMDFrame() {
        super();
        setHelpIDString("ID_pravilaOgranRasp");
    }


    /**
     * The order of steps matters: forms are created and added first, then query links, layout,
     * master-detail bindings, lookups and the list frame. Each of these later steps refers to
     * forms that must already exist.
     */
    protected void init() {
        praviloRaspForm = new PraviloRaspForm(this);
        ogranPredListaForm = new OgranPredListaForm(this,"Ograničenje za predmet");
        ogranOsobaListaForm= new OgranOsobaListaForm(this,"Ograničenje za nastavnika");
        ogranDvoranaListaForm = new OgranDvoranaListaForm(this,"Ograničenje za dvoranu");
        tjedniRasporedForm = new TjedniRasporedForm(this, "Ograničenje za termin");

        addForm(praviloRaspForm);
        addForm(ogranPredListaForm);
        addForm(ogranOsobaListaForm);
        addForm(ogranDvoranaListaForm);
        addForm(tjedniRasporedForm);

        // Each detail list is enabled for multi-form querying and then linked to the rule form's
        // query-by-example. The path names the route from the detail table to praviloRasp.
        ogranPredListaForm.setMultiFormQueryEnabled(true);
        praviloRaspForm.addMultiformQbeConnection(ogranPredListaForm,"/ogranPred/praviloRasp");

        ogranOsobaListaForm.setMultiFormQueryEnabled(true);
        praviloRaspForm.addMultiformQbeConnection(ogranOsobaListaForm,"/ogranOsoba/praviloRasp");

        ogranDvoranaListaForm.setMultiFormQueryEnabled(true);
        praviloRaspForm.addMultiformQbeConnection(ogranDvoranaListaForm,"/ogranDvorana/praviloRasp");


        // Layout: sp1 puts the rule form above sp4. sp4 puts sp2 above the weekly grid, sp2 puts
        // the subject list above sp3, and sp3 puts teachers above rooms. sp2 and sp3 are built
        // with the argument 1, and the others with the default constructor.
        SplitFrameContainer sp1 = new SplitFrameContainer();
        SplitFrameContainer sp2 = new SplitFrameContainer(1);
        SplitFrameContainer sp3 = new SplitFrameContainer(1);
        SplitFrameContainer sp4 = new SplitFrameContainer();

        sp3.addTopFrameComponent(ogranOsobaListaForm);
        sp3.addBottomFrameComponent(ogranDvoranaListaForm);

        sp2.addTopFrameComponent(ogranPredListaForm);
        sp2.addBottomFrameComponent(sp3);

        sp4.addTopFrameComponent(sp2);
        sp4.addBottomFrameComponent(tjedniRasporedForm);

        sp1.addTopFrameComponent(praviloRaspForm);
        sp1.addBottomFrameComponent(sp4);

        addFrameComponent(sp1);


       // The same array is passed as both master and detail key list, so the field names must
       // exist in both forms. Subject rows follow the rule by code, academic year and semester
       // ordinal. Teacher rows follow it by code and sifVU, and room rows by rule code only.
       final Object bf1[]={"F.sifPravilo", "F.akGodina", "F.rbrElUstNast"};
       final Object bf2[]={"F.sifPravilo","F.sifVU"};
       final Object bf3[]={ "F.sifPravilo"};

       bindMDForms(praviloRaspForm,ogranPredListaForm, bf1, bf1);
       bindMDForms(praviloRaspForm,ogranOsobaListaForm, bf2, bf2);
       bindMDForms(praviloRaspForm,ogranDvoranaListaForm,bf3,bf3 );

       // The weekly grid is not bound with bindMDForms but wired by hand. It gets its role and
       // bound fields, listeners in both directions and the parent to remove.
       // finishAddFormListener is called last, after all listeners are in place.
       tjedniRasporedForm.setRole(TjedniRasporedForm.OGRANICENJE);
       tjedniRasporedForm.setBoundFields(praviloRaspForm,bf3);
       praviloRaspForm.addParentFormListener(tjedniRasporedForm);
       tjedniRasporedForm.addChildFormListener(praviloRaspForm);
       tjedniRasporedForm.setParentToRemove(praviloRaspForm);
       tjedniRasporedForm.finishAddFormListener();


       // Each foreign-key array lists fields in the target form, and the matching primary-key
       // array lists fields in the lookup list, paired position by position. For example, the rule
       // form's F.rbrElUstNast pairs with F.rbr in the semester list, and the teacher form's
       // F.sifVU pairs with F.sifUstanova.
       final Object bfFkOrgJed[] =
        {
           "F.sifVU"
        };
        final Object bfPkOrgJed[] =
        {
           "F.sifOrgJed"
        };

        final Object bfFkKIPAkGod[] =
        {
            "F.sifPred",
            "F.rbrIzvedba",
            "F.rbrKompIzvPred"
        };

        final Object bfPkKIPAkGod[] =
        {
            "F.sifPred",
            "F.rbrIzvedba",
            "F.rbrKompIzvPred"
        };


        final Object bfFKRbrElUstNast[] =
        {
            "F.oznElUstNast",
            "F.rbrElUstNast"
        };


        final Object bfPKRbrElUstNast[] =
        {
            "F.oznElUstNast",
            "F.rbr"
        };

        final Object bfFkVrNastVU[] =
        {
            "F.oznVrNast"
        };

        final Object bfPkVrNastVU[] =
        {
            "F.oznVrNast"
        };

        final Object bfFkVOsobaUstPub[] =
        {
           "F.oznOsoba",
           "F.sifVU"
        };

        final Object bfPkVOsobaUstPub[] =
        {
          "F.oznOsoba",
          "F.sifUstanova"
        };

        final Object bfFkDvorana[] =
        {
           "F.sifDvorana"
        };

        final Object bfPkDvorana[] =
        {
            "F.sifDvorana"
        };



        // The first argument chooses the lookup kind, either "Lookup grid" or "Lookup free". The
        // target form is the one whose foreign-key fields receive the chosen values.
        bindLookup("Lookup grid",USERVU_LISTA_MENU,USERVU_LISTA_NAME,USERVU_LISTA_TITLE,USERVU_LISTA_CLASS,
                   praviloRaspForm,bfFkOrgJed,bfPkOrgJed);



        bindLookup("Lookup grid",RBRELUSTNAST_LISTA_MENU,RBRELUSTNAST_LISTA_NAME,RBRELUSTNAST_LISTA_TITLE,RBRELUSTNAST_LISTA_CLASS,
                    praviloRaspForm, bfFKRbrElUstNast, bfPKRbrElUstNast);

        bindLookup("Lookup grid",KIPAKGOD_LISTA_MENU,KIPAKGOD_LISTA_NAME,KIPAKGOD_LISTA_TITLE,KIPAKGOD_LISTA_CLASS,
                    ogranPredListaForm, bfFkKIPAkGod, bfPkKIPAkGod);

        bindLookup("Lookup grid",VRNASTVU_LISTA_MENU, VRNASTVU_LISTA_NAME, VRNASTVU_LISTA_TITLE, VRNASTVU_LISTA_CLASS,
                   ogranPredListaForm, bfFkVrNastVU, bfPkVrNastVU);

        bindLookup("Lookup free",VOSOBAUSTPUB_MENU, VOSOBAUSTPUB_NAME, VOSOBAUSTPUB_TITLE,
                   VOSOBAUSTPUB_CLASS, ogranOsobaListaForm, bfFkVOsobaUstPub, bfPkVOsobaUstPub);

        bindLookup("Lookup grid",VOSOBAUSTPUB_LISTA_MENU, VOSOBAUSTPUB_LISTA_NAME, VOSOBAUSTPUB_LISTA_TITLE,
                   VOSOBAUSTPUB_LISTA_CLASS, ogranOsobaListaForm, bfFkVOsobaUstPub, bfPkVOsobaUstPub);

        bindLookup("Lookup free", DVORANA_MENU, DVORANA_NAME, DVORANA_TITLE,
                   DVORANA_CLASS, ogranDvoranaListaForm, bfFkDvorana, bfPkDvorana );

        bindLookup("Lookup grid",DVORANA_LISTA_MENU, DVORANA_LISTA_NAME, DVORANA_LISTA_TITLE,
                   DVORANA_LISTA_CLASS, ogranDvoranaListaForm, bfFkDvorana, bfPkDvorana);


        // Registers the rule list frame using the constants declared at the top of the class.
        bindList(PRAVILORASP_LISTA_NAME, PRAVILORASP_LISTA_TITLE, PRAVILORASP_LISTA_CLASS);

    }

    /**
     * Only the three detail lists are refetched; the rule form and the weekly grid are left as
     * they are.
     */
    public void refetchAllForms() {
        ogranPredListaForm.refetch();
        ogranOsobaListaForm.refetch();
        ogranDvoranaListaForm.refetch();
    }


    /**
     * GUI version 1 gets a toolbar button, and any other version gets a sidebar link. Both carry
     * the label "Opis pravila", which is the action string tested in isActionPermittedByFrame and
     * executeCustomAction.
     */
    @Override
    public void addCustomToolbarButtons() {
        if (GUIApplicationContext.getGuiVersion() == 1) {
           addCustomToolbarButton(new ControlButton("Opis pravila"));
           addToolbarGap();

          }  else {
            addCustomSideBarTaskPane("Dodatni postupci", new JComponent[] {
                    createLinkButtonForSideBar("Opis pravila")
                    }
            );
        }
    }


    /**
     * The description needs a loaded rule, so the action is allowed only while the rule form's
     * state machine is both in a data state and stable. Every other action is decided by the
     * superclass.
     */
    @Override
    protected boolean isActionPermittedByFrame(String action) {
      if ( action.equals("Opis pravila")) {
        return praviloRaspForm.getFsa().isDataState() && praviloRaspForm.getFsa().isStableState();
      }
      return super.isActionPermittedByFrame(action);
    }


    /**
     * Any action string other than "Opis pravila" does nothing here, since there is no call to the
     * superclass.
     */
    @Override
    public void executeCustomAction(String action) {

        if (action.equals("Opis pravila")) {
          String opis =opisPravila();
          MessageDialog.information(opis);
        }
    }


   /**
    * When both the subject and teacher lists are empty, the rule is reported as badly defined and
    * the text is returned early. In that case rooms and slots are never examined and no query
    * runs.
    */
   public String opisPravila() {

     if (ogranPredListaForm.getRowCount() == 0  && ogranOsobaListaForm.getRowCount() == 0)  {
        // greska jer u podredjenim tablicama moraju postojati zapisi

      String niz="Pravilo " +praviloRaspForm.getFormField("F.sifPravilo").getWrapperField().getQuotedFormatted()+
      " za ograni\u010denje pri izradi satnice za " +
      praviloRaspForm.getFormField("F.nazVU").getWrapperField().getFormatted() +
      "\nu akademskoj godini " + praviloRaspForm.getFormField("F.akGodina").getWrapperField().getQuotedFormatted() +
      "./" + praviloRaspForm.getFormField("F.akGodina2").getWrapperField().getQuotedFormatted() +
      ". za " + praviloRaspForm.getFormField("F.opisRbrSemestar").getWrapperField().getFormatted() +
      " semestar " + "nije dobro zadano." ;

      // The early message tells the user that a subject or a teaching teacher must be entered with
      // the rule.
      niz+="\n\nUz pravilo se OBVEZNO treba unijeti ili predmet ili nastavnik " +
           "koji izvodi nastavu.";

      return niz.toString();
    }

       // Codes and academic years are appended with getQuotedFormatted, while names and the
       // semester description use getFormatted.
       String niz= "Pravilo " +praviloRaspForm.getFormField("F.sifPravilo").getWrapperField().getQuotedFormatted()+
                   " odre\u0111uje ograni\u010denje pri izradi satnice za " +
                    praviloRaspForm.getFormField("F.nazVU").getWrapperField().getFormatted() +
                   "\nu akademskoj godini " + praviloRaspForm.getFormField("F.akGodina").getWrapperField().getQuotedFormatted() +
                   "./" + praviloRaspForm.getFormField("F.akGodina2").getWrapperField().getQuotedFormatted() +
                   ". za " + praviloRaspForm.getFormField("F.opisRbrSemestar").getWrapperField().getFormatted() +
                   " semestar" ;
            // Each subject row adds a line starting with "   - " holding the teaching type,
            // subject code in parentheses, name, component number and performance number. For
            // example, a row might read "- Predavanja iz predmeta (123) Fizika 1. komponenta  2.
            // izvedba".
            String nizPred= " ";
            for (int i=0; i <ogranPredListaForm.getRowCount(); i++) {
                nizPred+="\n   - "+ ogranPredListaForm.getValue(ogranPredListaForm.getFormField("F.nazVrNast"),i)+
                " iz predmeta ("+ogranPredListaForm.getValue(ogranPredListaForm.getFormField("F.sifPred"),i)+")"+" "+
                ogranPredListaForm.getValue(ogranPredListaForm.getFormField("F.nazPred"),i)+" "+
                ogranPredListaForm.getValue(ogranPredListaForm.getFormField("F.rbrKompIzvPred"),i) +
                 ". komponenta "+" "+
                 ogranPredListaForm.getValue(ogranPredListaForm.getFormField("F.rbrIzvedba"),i)+". izvedba " ;
            }

            String nizOsoba= " ";
            for (int i=0; i <ogranOsobaListaForm.getRowCount(); i++) {
                nizOsoba+="\n   - "+ ogranOsobaListaForm.getValue(ogranOsobaListaForm.getFormField("F.imeOsoba"),i)+" "+
                ogranOsobaListaForm.getValue(ogranOsobaListaForm.getFormField("F.prezOsoba"),i);

            }


            // With no subject rows the rule applies to all teaching. Past the early return, that
            // case means at least one teacher row exists.
            if (ogranPredListaForm.getRowCount() > 0) {
               niz+= "\nza sljede\u0107u nastavu : "+nizPred+"\n";
            }else  {
               niz+=" za svu nastavu ";
            }


             String niz2= " ";
             // The plural wording is chosen for more than one teacher. The teacher clause is
             // appended only when at least one teacher row exists.
             if (ogranOsobaListaForm.getRowCount() > 1 ) {
               niz2="koju izvode nastavnici : " ;
             }else {
               niz2 ="koju izvodi nastavnik ";
             }

             if (ogranOsobaListaForm.getRowCount() > 0) {
                 niz += niz2+nizOsoba+"\n";
             }

             // Room codes are collected one per line in the same "   - " style.
             String nizDvor=" ";
             for (int i=0; i <ogranDvoranaListaForm.getRowCount(); i++) {
                  nizDvor+= "\n   - "+ogranDvoranaListaForm.getValue(ogranDvoranaListaForm.getFormField("F.oznDvorana"),i);
             }

             // When rooms exist, the sentence "may be held exclusively" is started here. The slot
             // section later continues it rather than starting a new one.
             if (ogranDvoranaListaForm.getRowCount() > 0) {
                 niz+="\nNastava se mo\u017ee odr\u017eavati isklju\u010divo ";
                 if (ogranDvoranaListaForm.getRowCount()> 1) {
                   niz+="u dvoranama : ";
                 }else {
                   niz+="u dvorani ";
                 }
               niz+=nizDvor+"\n";
             }

            // For the current rule, fetches the day number plus start and end hours from
            // getIntUSat applied to the rule's sifVU. The end is computed as vrijemeOd plus
            // trajanje. The rule code is concatenated into the SQL as its quoted formatted value,
            // and rows are sorted by day, then start, then end.
            final String upit="SELECT ogranTermin.rbrDan , getIntUSat (ogranTermin.vrijemeOd, praviloRasp.sifVU),"+
                               " getIntUSat (ogranTermin.vrijemeOd+ogranTermin.trajanje, praviloRasp.sifVU)"+
                               " FROM ogranTermin, praviloRasp " +
                               " WHERE ogranTermin.sifPravilo = praviloRasp.sifPravilo"+
                               " AND praviloRasp.sifPravilo = "+praviloRaspForm.getFormField("F.sifPravilo").getWrapperField().getQuotedFormatted()+
                               " ORDER BY 1, 2, 3" ;

           // These wrapper fields receive the three selected columns in order, and both times are
           // displayed as HH:mm.
           final SmallintField rbrDan = new SmallintField();
           final TimestampField satOd = new TimestampField();
           final TimestampField satDo = new TimestampField();
           String nazivDana="";
           final WrapperField wfields[] = new WrapperField[] { rbrDan, satOd, satDo };
           final DbCursor cursor = new DbCursor();
           int cntTermin=0;
           String nizTermin="";
           satOd.setFormat("HH:mm");
           satDo.setFormat("HH:mm");
           try {
                // Each successful fetchNext overwrites rbrDan, satOd and satDo with the next row,
                // so they are read inside the loop before the next fetch.
                cursor.openAndRelease(upit, wfields);
                while (cursor.fetchNext()) {
                     // Day numbers 0 to 6 map to Sunday through Saturday, and any other value is
                     // shown as "???" followed by the raw number.
                     switch (rbrDan.getIntValue()) {
                         case 0: nazivDana="nedjeljom"; break;
                         case 1: nazivDana="ponedjeljkom"; break;
                         case 2: nazivDana="utorkom"; break;
                         case 3: nazivDana="srijedom"; break;
                         case 4: nazivDana="\u010detvrtkom"; break;
                         case 5: nazivDana="petkom"; break;
                         case 6: nazivDana="subotom"; break;
                         default: nazivDana="??? "+rbrDan.getFormatted();
                    }
                nizTermin+="\n   - "+nazivDana+" od "+satOd.getFormatted()+" - "+satDo.getFormatted();
                cntTermin++;
               }
           }
           catch (final SQLException e) {
                   MessageDialog.error(this, DbManager.interpret(e));
                   return "greska ??? ";
            }


           // With neither slots nor rooms the rule is described as unrestricted and returned at
           // once.
           if (cntTermin == 0 && ogranDvoranaListaForm.getRowCount() == 0) {
                niz+="\nNastava se mo\u017ee odr\u017eavati bez ograni\u010denja. \n";
                return niz.toString();
           } else {

             // If rooms were listed, only a newline is added, because "isključivo" was already
             // written in the room sentence. For example, one room plus two slots gives
             // "...isključivo u dvorani \n   - A1\n\nu terminima : \n   - ponedjeljkom od 08:00 -
             // 10:00...". With rooms but no slots, nothing is added here.
             if (cntTermin > 0) {
                if (ogranDvoranaListaForm.getRowCount() > 0) {
                    niz +="\n";
                } else {
                    niz +="\nNastava se mo\u017ee odr\u017eavati isklju\u010divo ";
                }

               // Plural wording is used for more than one slot.
               if (cntTermin > 1) {
                   niz +="u terminima : "+nizTermin;
               } else {
                 niz += "u terminu "+nizTermin;
               }
             }
         }

      niz+="\n";
      return niz.toString();

  }


    /**
     * Reads lastChild's name to decide which lookup is being opened and copies values from the
     * current rule into query-by-example strings of its default form. Each copy happens only when
     * the source value is not null, so empty rule fields leave the list unfiltered.
     */
    protected void customizeOpening() {

        ClassicForm childForm = lastChild.getDefaultForm();
        // Only the grid person list matches this branch; the free person lookup is named
        // "vOsobaUstPub" and gets no pre-filter.
        if (lastChild.getName().equals("vOsobaUstPub_lista")) {

            final FormField ff1 = praviloRaspForm.getFormField("F.sifVU");
            final WrapperField wf1 = ff1.getWrapperField();

            final FormField ff2 = childForm.getFormField("F.sifUstanova");
            final WrapperField wf2 = ff2.getWrapperField();

            if (!wf1.isNull()) {
                // The rule's sifVU becomes the criterion on the list's F.sifUstanova, mirroring
                // the bfFkVOsobaUstPub to bfPkVOsobaUstPub pairing.
                wf2.setQbeString(wf1.getValue().toString());
            }

            // A fixed extra condition restricts the person list to rows whose sifZvanje is set.
            final String dodatniUvjet = " vOsobaUstPub.sifZvanje IS NOT NULL ";
            childForm.getWrapper().getQBEManager().setPredefinedWherePart(dodatniUvjet);

        } else if (lastChild.getName().equals("nazRbrElUstNast_lista")) {

          //oznElUstNast
          final FormField ff1 = praviloRaspForm.getFormField("F.oznElUstNast");
          // The semester list is filtered by the rule's element designation.
          final WrapperField wf1 = ff1.getWrapperField();
          final FormField ff2 = childForm.getFormField("F.oznElUstNast");
          final WrapperField wf2 = ff2.getWrapperField();

          if (!wf1.isNull()) {
            wf2.setQbeString(wf1.getValue().toString());
          }

        } else if (lastChild.getName().equals("kompIzvPredAkGod_lista")) {

          //akGodina
          final FormField ff1 = praviloRaspForm.getFormField("F.akGodina");
          // The component list is filtered by the rule's academic year.
          final WrapperField wf1 = ff1.getWrapperField();
          final FormField ff2 = childForm.getFormField("F.akGodina");
          final WrapperField wf2 = ff2.getWrapperField();

          if (!wf1.isNull()) {
            wf2.setQbeString(wf1.getValue().toString());
          }
          // rbrElUstNast
          final FormField ff3 = praviloRaspForm.getFormField("F.rbrElUstNast");
          // It is also filtered by the rule's semester ordinal, matching the fields that bind
          // subject rows to the rule.
          final WrapperField wf3 = ff3.getWrapperField();
          final FormField ff4 = childForm.getFormField("F.rbrElUstNast");
          final WrapperField wf4 = ff4.getWrapperField();

          if (!wf3.isNull()) {
            wf4.setQbeString(wf3.getValue().toString());
          }
          //sifVUPred
          final FormField ff5 = praviloRaspForm.getFormField("F.sifVU");
          // The rule's sifVU is copied into the list's F.sifVUPred, a field with a different name.
          final WrapperField wf5 = ff5.getWrapperField();
          final FormField ff6 = childForm.getFormField("F.sifVUPred");
          final WrapperField wf6 = ff6.getWrapperField();

          if (!wf5.isNull()) {
            wf6.setQbeString(wf5.getValue().toString());
          }

        } else if (lastChild.getName().equals("vrNastVU_lista")) {

           // The teaching-type list is filtered by the rule's sifVU.
           final WrapperField wf1 = praviloRaspForm.getFormField("F.sifVU").getWrapperField();
           final WrapperField wf2 = childForm.getFormField("F.sifVU").getWrapperField();

           if (!wf1.isNull()) {
               wf2.setQbeString(wf1.getValue().toString());
           }
          // predefinirani kriterij za vrsta nastave
           final  WrapperField wf_pred = ogranPredListaForm.getFormField("F.sifPred").getWrapperField();
           // sifPred
           if (!wf_pred.isNull() && !wf1.isNull() ) {
               final String dodatniUvjet= " EXISTS" +
                   "    (SELECT * FROM optPred" +
                   "       WHERE optPred.sifPred = "+ogranPredListaForm.getFormField("F.sifPred").getWrapperField().getQuotedFormatted() +
                   "         AND optPred.sifVU = " +praviloRaspForm.getFormField("F.sifVU").getWrapperField().getQuotedFormatted() +
                   "         AND optPred.sifVU = vrNastVU.sifVU " +
                   "         AND optPred.oznVrNast = vrNastVU.oznVrNast " +
                   ")";
              childForm.getWrapper().getQBEManager().setPredefinedWherePart(dodatniUvjet);
           }

        } else if (lastChild.getName().equals("dvorana_lista")) {

        }
    }


   }
