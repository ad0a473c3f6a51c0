/*
 * Hosts one AkGodinaPraviloParcListaForm, gives a print preview of its grid with an empty title,
 * and adds one toolbar button that has the form copy rules and then closes the frame. The caller
 * links a PraviloParcijalaMDFrame through setReferenca, which passes it on to the form before any
 * copy.
 */
package isvu.app.standalone.gui.frame.stud;

import hr.fer.zpm.app.standalone.gui.control.ControlButton;
import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;

import isvu.app.standalone.gui.form.stud.AkGodinaPraviloParcListaForm;
import isvu.app.standalone.gui.report.IsvuGridFormReportPreview;

public class AkGodinaPraviloParcListaFrame extends ClassicFormFrame {
    
    /**
     * Serves as both the button label and the action name matched in executeCustomAction, so the
     * two stay in step.
     */
    public static final String KOPIRANJE="Kopiranje pravila";
    
    protected AkGodinaPraviloParcListaForm akGodinaPraviloParcListaForm;
    
    /**
     * Null until setReferenca assigns it.
     */
    protected PraviloParcijalaMDFrame praviloParcijalaMDFrame=null;
    
    
    protected void init() {
        akGodinaPraviloParcListaForm =new AkGodinaPraviloParcListaForm(this);
        addForm(akGodinaPraviloParcListaForm);
        addFrameComponent(akGodinaPraviloParcListaForm);
        }
    
  
        public void preview() {                               
		IsvuGridFormReportPreview.preview(this,"");
	}

        
         public void addCustomToolbarButtons(){
         addCustomToolbarButton(new ControlButton(AkGodinaPraviloParcListaFrame.KOPIRANJE));
        }
          
         public void executeCustomAction(String actionName){
             if(actionName.equals(AkGodinaPraviloParcListaFrame.KOPIRANJE)){
             kopiraj();
             }
         
         }
         
     private void kopiraj(){       
            this.akGodinaPraviloParcListaForm.kopiraj();
            // Close runs only after the form's copy returns; if kopiraj throws, the frame stays
            // open.
            this.close();
     }     
     
     public void setReferenca(FormFrame ff)
        {
            // Any frame of another type throws ClassCastException here; init must already have
            // created the form, since it is used on the next line.
            praviloParcijalaMDFrame =(PraviloParcijalaMDFrame)ff;
            this.akGodinaPraviloParcListaForm.setPWP(praviloParcijalaMDFrame );
        }    
     
}
