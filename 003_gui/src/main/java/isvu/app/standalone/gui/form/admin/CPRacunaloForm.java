/*
 * Edits one computer record keyed by IP address, together with a description and tunnel setting
 * stored in its _client child wrapper. The insert and update hooks take the _client node out of
 * the check area before saving and put it back after commit. Entering a new IP looks up an
 * existing client with the same key and, if one is found, loads its data into the form. Every IP
 * that is entered is also checked for a valid format.
 */
package isvu.app.standalone.gui.form.admin;

import hr.fer.zpm.app.standalone.gui.GUIApplicationContext;
import hr.fer.zpm.app.standalone.gui.control.ComboBoxFormFieldFactory;
import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.Message;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.FreeForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.common.CustomException;
import hr.fer.zpm.common.Utilities;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.db.wrapper.admin.CPRacunaloWrapper;

import java.sql.SQLException;

import javax.swing.Icon;
import javax.swing.ImageIcon;

public class CPRacunaloForm extends FreeForm {

	protected CPRacunaloWrapper cPRacunalo;

	public CPRacunaloForm(FormFrame frame) {
		super(frame);
		setDefaultWrapper();
		setDefaultFormFields();
		addToForm();
	}

    public void setDefaultWrapper() {
        setWrapper( cPRacunalo = new CPRacunaloWrapper());
        cPRacunalo.setDefaultOrderBy();
	}

	public void setDefaultFormFields() {
		FormField IPFF = new TextFormField("F.IP", "IP adresa",
				"", 11, this);
		addFormField(IPFF, cPRacunalo.IP);
		simpleLayoutAddNewline();
		
		FormField vncPwdFF = new TextFormField("F.vncPwd", "VNC password",
				"", 8, this);
		addFormField(vncPwdFF, cPRacunalo.vncPwd);

		FormField OSFF = new TextFormField("F.OS", "Operacijski sustav",
				"", 7, this);
		addFormField(OSFF, cPRacunalo.OS);
		simpleLayoutAddNewline();

		FormField descriptionFF = new TextFormField("F.description", "Opis",
				"", 27, this);
		// Description and tunnel come from the _client child and are explicitly enabled for both
		// insert and update.
		addFormField(descriptionFF, cPRacunalo._client.description);
		descriptionFF.setUpdateEnabled(true);
		descriptionFF.setInputEnabled(true);
		simpleLayoutAddNewline();
		
		String []valUseTunnel = {"D", "N"};
		String []dispUseTunnel = {"Da", "Ne"};
		FormField useTunnelFF;
		// GUI version 1 gets a plain text combo; other versions show icons beside "Da" and "Ne"
		// and use width 3.
		if(GUIApplicationContext.getGuiVersion() == 1)
			useTunnelFF = ComboBoxFormFieldFactory.createComboBoxFormField("F.useTunnel", "Koristi tunel", "", 2, valUseTunnel, dispUseTunnel, "D", false, this);
		else
			{	ImageIcon yesIcon = GUIApplicationContext.getSystemIcon("tango/status/dialog-accept.png");
				ImageIcon noIcon = GUIApplicationContext.getSystemIcon("tango/status/dialog-error-round.png");
	      	useTunnelFF  = ComboBoxFormFieldFactory.createComboBoxFormField("F.useTunnel", "Koristi tunel", "" , 3, valUseTunnel, dispUseTunnel, new Icon[]{ yesIcon, noIcon }, "D", false, false, this);
			}
		
		addFormField(useTunnelFF, cPRacunalo._client.useTunnel);
		useTunnelFF.setUpdateEnabled(true);
		useTunnelFF.setInputEnabled(true);

    }

    /**
     * The IP value as it was when insertion into the IP field began, compared afterwards to detect
     * a change.
     */
    private CharField oldIP = new CharField();

	public boolean beforeUpdateCheck() {
	        checkAreaTreeInit();
		disableCheckAreaNode("/cPRacunalo/_client");
		return true;
	}

	public void afterUpdatePostCommit() {
	        checkAreaTreeInit();
		enableCheckAreaNode("/cPRacunalo/_client");
	}

	public boolean beforeInsertCheck() {
	        checkAreaTreeInit();
		disableCheckAreaNode("/cPRacunalo/_client");
		// Mod recording on the client is switched on only for inserts and switched off again after
		// commit.
		cPRacunalo._client.setModRecording(true);
		return true;
	}

	public void afterInsertPostCommit() {
		checkAreaTreeInit();
		enableCheckAreaNode("/cPRacunalo/_client");
		cPRacunalo._client.setModRecording(false);
	}

	public void beforeFieldInsert() {
        	if (isFocusedField("F.IP"))
			oldIP.setValue(getFormField("F.IP").getWrapperField().getValue());
	}

	public void afterFieldInsert() {
	        if (isFocusedField("F.IP")) {
                        WrapperField ipWF = focusedField.getWrapperField();
            		// Only a new, non-empty IP triggers the lookup. The record's primary key is
            		// copied to _client without clearing its other values, and an existing
            		// client's remaining fields are fetched and shown. Database errors go to the
            		// message line.
            		if (!oldIP.getValue().equals(ipWF.getValue() ) && !ipWF.isNull()) {
            			try {
					cPRacunalo._client.setPrimKeyWithoutClear(cPRacunalo.getPrimKeyValues());
					if (cPRacunalo._client.alreadyExists())	{
						cPRacunalo._client.fetchRest();
						wrapperToForm();
					}
                		} catch (SQLException ex) {
                        		setMessage(ex);
				}
			}
		}
	}

	public void afterFieldInput() {
		if (isFocusedField("F.IP") && !cPRacunalo.IP.isNull()) { 
			try {
	  			// An invalid address raises CustomException; its message becomes an alert, and
	  			// focus returns to the IP field so the user must correct it.
	  			Utilities.isIPAddressValid( cPRacunalo.IP.getFormatted() );
			}
			catch (CustomException ce) {
				setMessage(ce.getMessage(), Message.ALERT);
				moveFocus(getFormField("F.IP"));
			}
		}

	}

	

}
