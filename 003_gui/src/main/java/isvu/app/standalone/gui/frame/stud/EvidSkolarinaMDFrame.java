package isvu.app.standalone.gui.frame.stud;

import hr.fer.zpm.app.standalone.gui.dialog.BasicDialog;
import hr.fer.zpm.app.standalone.gui.event.ChildFormListener;
import hr.fer.zpm.app.standalone.gui.event.FormEvent;
import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;
import hr.fer.zpm.app.standalone.gui.frame.SplitFrameContainer;
import hr.fer.zpm.db.wrapper.CharField;

import isvu.app.standalone.gui.form.stud.EvidSkolarinaGlavaForm;
import isvu.app.standalone.gui.form.stud.EvidSkolarinaListaForm;
import isvu.app.standalone.gui.report.IsvuMDFrameReportPreview;
import isvu.app.standalone.gui.util.Globals;

import java.awt.BorderLayout;
import java.sql.SQLException;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * Evidencija školarina studenta: glava (student, ustanova, akademska i nastavna godina sa
 * saldom) i transakcije (zaduženja, odobrenja, uplate, povrati). Transakcija se ne mijenja niti
 * briše nego stornira uz komentar storna.
 */
public class EvidSkolarinaMDFrame extends ClassicFormFrame implements ChildFormListener {

	public static final String EVIDSKOLARINAGLAVA_LISTA_NAME = "evidSkolarinaGlava_lista";
	public static final String EVIDSKOLARINAGLAVA_LISTA_TITLE = "Lista - Evidencija školarina";
	public static final String EVIDSKOLARINAGLAVA_LISTA_CLASS = "isvu.app.standalone.gui.frame.stud.EvidSkolarinaGlavaListaFrame";

	public static final String VRPLACANJE_NAME = "vrPlacanje";
	public static final String VRPLACANJE_TITLE = "Vrsta plaćanja";
	public static final String VRPLACANJE_MENU = "Vrsta plaćanja";
	public static final String VRPLACANJE_CLASS = "isvu.app.standalone.gui.frame.basic.VrPlacanjeFrame";

	protected EvidSkolarinaGlavaForm evidSkolarinaGlavaForm;
	protected EvidSkolarinaListaForm evidSkolarinaListaForm;

	public EvidSkolarinaMDFrame() {
		super();
		setHelpIDString("ID_evidSkolarina");
	}

	protected void init() {
		evidSkolarinaGlavaForm = new EvidSkolarinaGlavaForm(this);
		evidSkolarinaGlavaForm.setName("evidSkolarinaGlava");
		evidSkolarinaListaForm = new EvidSkolarinaListaForm(this, "Transakcije");
		evidSkolarinaListaForm.setName("evidSkolarinaLista");
		addForm(evidSkolarinaGlavaForm);
		addForm(evidSkolarinaListaForm);

		evidSkolarinaListaForm.setMultiFormQueryEnabled(true);
		evidSkolarinaGlavaForm.addMultiformQbeConnection(evidSkolarinaListaForm, "/evidSkolarina/evidSkolarinaGlava");
		evidSkolarinaListaForm.getWrapper().setRetainMFQbeCond(true);
		evidSkolarinaListaForm.addChildFormListener(this);

		SplitFrameContainer spl = new SplitFrameContainer();
		spl.addTopFrameComponent(evidSkolarinaGlavaForm);
		spl.addBottomFrameComponent(evidSkolarinaListaForm);
		addFrameComponent(spl);

		Object[] bf = new Object[] { "F.JMBAG", "F.sifVU", "F.akGodina", "F.nastGodina", "F.paralelniStudij", "F.sifUpGod" };
		bindMDForms(evidSkolarinaGlavaForm, evidSkolarinaListaForm, bf, bf);

		bindList(EVIDSKOLARINAGLAVA_LISTA_NAME, EVIDSKOLARINAGLAVA_LISTA_TITLE, EVIDSKOLARINAGLAVA_LISTA_CLASS);
		Object[] bfVrPlacanje = new Object[] { "F.sifVrPlacanje" };
		bindLookup("Lookup free", VRPLACANJE_MENU, VRPLACANJE_NAME, VRPLACANJE_TITLE, VRPLACANJE_CLASS,
				evidSkolarinaListaForm, bfVrPlacanje, bfVrPlacanje);
	}

	/**
	 * Nakon izmjene ili storna (brisanja) transakcije lista se ponovo dohvaća (stornirani i novi
	 * zapis), a glava osvježava saldo.
	 */
	public void childFormChanged(FormEvent e) {
		if (e.getType() == FormEvent.PODACI && (e.getCause() == FormEvent.IZMJENA || e.getCause() == FormEvent.BRISANJE)) {
			evidSkolarinaListaForm.fetchFromMaster(evidSkolarinaGlavaForm);
			evidSkolarinaGlavaForm.refreshSaldo();
		}
	}

	/**
	 * Traži potvrdu storna transakcije i komentar storna, koji upisuje u komentarStorno i u zapis
	 * (u transakciji liste); izmjenu ili brisanje zapisa kroz uevidSkolarina baza pretvara u storno.
	 *
	 * @param komentarStorno polje komentara storna u popisu
	 * @param poruka objašnjenje za korisnika (može biti prazno)
	 * @param sifTran šifra transakcije koja se stornira
	 * @return true ako je korisnik potvrdio storno
	 */
	public boolean stornoSkolarine(CharField komentarStorno, String poruka, int sifTran) {
		StornoDialog d = new StornoDialog(this, poruka, sifTran, komentarStorno.isNull() ? "" : komentarStorno.getString().trim());
		d.setLocationRelativeTo(this);
		d.setVisible(true);
		if (d.potvrda) {
			komentarStorno.setValue(d.komentar.getText().trim());
			try {
				Globals.izvrsi("UPDATE evidSkolarina SET komentarStorno = ? WHERE sifTran = ?",
						new Object[] { d.komentar.getText().trim(), Integer.valueOf(sifTran) });
			} catch (SQLException e) {
				evidSkolarinaListaForm.setMessage(e);
				return false;
			}
		}
		return d.potvrda;
	}

	/** Dijalog potvrde storna s komentarom. */
	private static class StornoDialog extends BasicDialog {
		private final JTextArea komentar;
		private boolean potvrda = false;

		StornoDialog(ClassicFormFrame frame, String poruka, int sifTran, String tekst) {
			super(frame.getMainFrame(), "Storno transakcije " + sifTran);
			komentar = new JTextArea(tekst, 4, 40);
			komentar.setLineWrap(true);
			JPanel p = new JPanel(new BorderLayout(5, 5));
			if (poruka != null && poruka.length() > 0) {
				p.add(new JLabel("<html>" + poruka.replace("\n", "<br>") + "</html>"), BorderLayout.NORTH);
			}
			p.add(new JLabel("Komentar storna:"), BorderLayout.CENTER);
			p.add(new JScrollPane(komentar), BorderLayout.SOUTH);
			fieldPanel.add(p, BorderLayout.CENTER);
			addOkCancelButtons();
			finishAdd();
		}

		public void ok() {
			potvrda = true;
			super.ok();
		}
	}

	public void preview() {
		IsvuMDFrameReportPreview.preview(this);
	}
}
