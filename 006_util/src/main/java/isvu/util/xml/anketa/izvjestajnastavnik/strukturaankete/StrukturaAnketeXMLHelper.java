/*
 * Builds the report structure of one survey as a windows-1250 XML string. First it reads every
 * question two levels below the survey, together with its report answers and an ignore number.
 * Then it adds one synthetic "grupa" entry for each report structure element of type 5 that lists
 * questions. The entries are collected into a StrukturaAnkete model and marshalled with JAXB. Two
 * cursors are reused throughout: dbcPitanja drives the outer loops and dbcOdgovori is reopened for
 * each inner answer list.
 */
package isvu.util.xml.anketa.izvjestajnastavnik.strukturaankete;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.util.DbManager;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.DbCursor;
import hr.fer.zpm.db.wrapper.DbStatement;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.SmallintField;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.util.xml.anketa.izvjestajnastavnik.strukturaankete.model.Odgovor;
import isvu.util.xml.anketa.izvjestajnastavnik.strukturaankete.model.Odgovori;
import isvu.util.xml.anketa.izvjestajnastavnik.strukturaankete.model.Pitanje;
import isvu.util.xml.anketa.izvjestajnastavnik.strukturaankete.model.StrukturaAnkete;

import java.io.ByteArrayOutputStream;
import java.nio.charset.Charset;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;

public class StrukturaAnketeXMLHelper {

	/**
	 * Delegates to the full overload using the default toolkit and connection from DbManager.
	 */
	public static String getStrukturaAnkete(Integer sifAnketa) throws SQLException, JAXBException {
		return getStrukturaAnkete(sifAnketa, DbManager.getDefaultToolkit(), DbManager.getDefaultConnection());
	}
	
	public static String getStrukturaAnkete(Integer sifAnketa, DatabaseToolkit toolkit, Connection connection) throws SQLException, JAXBException {
		StrukturaAnkete strukturaAnkete = new StrukturaAnkete();
		IntegerField sifPitanje = new IntegerField(toolkit);
		SmallintField sifTipOdgovor = new SmallintField(toolkit);
		SmallintField rbrIgnoriraj = new SmallintField(toolkit);
		SmallintField rbr = new SmallintField(toolkit);
		SmallintField vrijednostOdgovora = new SmallintField(toolkit);
		CharField tekstVrijednost = new CharField(toolkit);
		DbCursor dbcPitanja = new DbCursor(toolkit, connection);
		DbCursor dbcOdgovori = new DbCursor(toolkit, connection);
		List<Pitanje> pitanja = new ArrayList<Pitanje>();	

		// get pitanja/komentar
		dbcPitanja.openAndRelease("SELECT pitanjeAnketa.sifPitanje, pitanjeAnketa.sifTipOdgovor, odgovorIzvjestajaAnkete.rbrOdgovor" +
				" FROM pitanjeAnketa, sastavAnketa grupaPitanja, sastavAnketa anketa, OUTER odgovorIzvjestajaAnkete" +
				" WHERE grupaPitanja.sifPodElement = pitanjeAnketa.sifPitanje" +
				" AND grupaPitanja.sifNadElement = anketa.sifPodElement" +
				" AND odgovorIzvjestajaAnkete.sifPitanje = pitanjeAnketa.sifPitanje AND odgovorIzvjestajaAnkete.ignoriraj = 'D'" +
				" AND anketa.sifNadElement = " + sifAnketa,
				new WrapperField[] {sifPitanje, sifTipOdgovor, rbrIgnoriraj});
		// rbrIgnoriraj receives the rbrOdgovor of the report answer marked ignoriraj 'D', and
		// stays null when the question has none.
		while (dbcPitanja.fetchNext()) {
			Pitanje pitanje = new Pitanje();
			pitanje.setSifPitanje(sifPitanje.getInteger());
			// sifTipOdgovor 2 gives "komentar"; every other value gives "pitanje".
			pitanje.setTip(sifTipOdgovor.getIntValue() == 2 ? "komentar" : "pitanje");		
			// get odgovori
			dbcOdgovori.openAndRelease("SELECT vrijednostOdgovora, tekstVrijednost, rbr FROM odgovorIzvjestajaAnkete" +
					" WHERE sifPitanje = " + sifPitanje.getQuotedFormatted() + (!rbrIgnoriraj.isNull() ? " AND rbrOdgovor <> " + rbrIgnoriraj.getFormatted() : "") +
					" ORDER BY rbr",
					new WrapperField[] {vrijednostOdgovora, tekstVrijednost, rbr});
			// The row count only sizes the list up front, so an empty result gives an empty list.
			List<Odgovor> odgovori = new ArrayList<Odgovor>(dbcOdgovori.getRowCount());
			while (dbcOdgovori.fetchNext()) {
				Odgovor odgovor = new Odgovor();
				// Text is copied only when present, while the numeric value is set for every
				// answer.
				if (!tekstVrijednost.isNull())
					odgovor.setTekstVrijednost(tekstVrijednost.getFormatted());
				odgovor.setVrijednost(vrijednostOdgovora.getShort());
				odgovori.add(odgovor);
			}
			// With an ignored answer, its own number is used. Otherwise the ignore number is one
			// past the highest rbrOdgovor in odgovorPitanjeAnketa, for example a maximum of 4
			// gives 5, so it points past every existing answer.
			if (!rbrIgnoriraj.isNull()) // bio je komentar verificiran
				pitanje.setIgnoriraj(rbrIgnoriraj.getShort());
			else { // nije bio komentar verificiran, nije bilo unosa komentara
				SmallintField maxRbrOdgovor = new SmallintField();
				DbStatement.executeSelectIntoAndRelease("SELECT MAX(rbrOdgovor) FROM odgovorPitanjeAnketa " +
						"WHERE sifPitanje = " + sifPitanje.getQuotedFormatted(),
						new WrapperField[] {maxRbrOdgovor});
				pitanje.setIgnoriraj((short)(maxRbrOdgovor.getIntValue()+1));
			}
			
			pitanje.setOdgovor(odgovori);
			pitanja.add(pitanje);
		}
		
		// get grupe
		IntegerField sifGrupa = new IntegerField(toolkit);
		CharField nazElement = new CharField(toolkit);
		SmallintField rbrElement = new SmallintField(toolkit);
		IntegerField sifStrukturaIzvjestajaAnkete = new IntegerField(toolkit);
		DbCursor dbcGrupe = new DbCursor(toolkit, connection);
		// Each row gives the structure id used to look up the group's questions, plus the element
		// code, name and position that form the group entry.
		dbcGrupe.openAndRelease("SELECT strukturaIzvjestajaAnkete.sifStrukturaIzvjestajaAnkete, strukturaIzvjestajaAnkete.sifElement, element.nazElement, strukturaIzvjestajaAnkete.rbrElement" +
				" FROM strukturaIzvjestajaAnkete, element" +
				" WHERE strukturaIzvjestajaAnkete.sifElement = element.sifElement AND sifTipElementIzvjestaja = 5 AND sifAnketa = " + sifAnketa,
				new WrapperField[] {sifStrukturaIzvjestajaAnkete, sifGrupa, nazElement, rbrElement});
		while (dbcGrupe.fetchNext()) {
			String pitanjaGrupe = "";
			Integer sifLastPitanje = null;
			// get grupePitanja
			dbcPitanja.openAndRelease("SELECT pitanjeElementaIzvjestajaAnkete.sifPitanje " +
					" FROM pitanjeElementaIzvjestajaAnkete, OUTER odgovorIzvjestajaAnkete " +  
					" WHERE pitanjeElementaIzvjestajaAnkete.sifPitanje = odgovorIzvjestajaAnkete.sifPitanje " +
					" AND odgovorIzvjestajaAnkete.ignoriraj = 'D' " +
					" AND pitanjeElementaIzvjestajaAnkete.sifStrukturaIzvjestajaAnkete = " + sifStrukturaIzvjestajaAnkete.getQuotedFormatted(), 
					new WrapperField[] {sifPitanje});
			// dbcPitanja is reused here because the first loop has already consumed it. The
			// sifPitanje holder now carries this query's rows, which build a space-separated list,
			// for example 101 and 102 give "101 102 ". The code on the last row is kept for the
			// answer lookup.
			while (dbcPitanja.fetchNext()) {
				pitanjaGrupe += sifPitanje.getFormatted().trim() + " ";
				if (dbcPitanja.isLast())
					sifLastPitanje = sifPitanje.getInteger();
			}
			
			// Removes the trailing space, so "101 102 " becomes "101 102".
			if (!pitanjaGrupe.isEmpty())
				pitanjaGrupe = pitanjaGrupe.substring(0, pitanjaGrupe.length()-1);
			// A group that lists no questions is skipped entirely. For the others, the answer
			// scale is taken from the last listed question only, and its values are copied without
			// text.
			if (sifLastPitanje != null) {
				// get odgovori
				dbcOdgovori.openAndRelease("SELECT vrijednostOdgovora, tekstVrijednost, rbr FROM odgovorIzvjestajaAnkete" +
						" WHERE sifPitanje = " + sifLastPitanje +
						" ORDER BY rbr",
						new WrapperField[] {vrijednostOdgovora, tekstVrijednost, rbr});
				List<Odgovor> odgovori = new ArrayList<Odgovor>(dbcOdgovori.getRowCount());
				while (dbcOdgovori.fetchNext()) {
					Odgovor odgovor = new Odgovor();
					odgovor.setVrijednost(vrijednostOdgovora.getShort());
					odgovori.add(odgovor);
				}
		
				Pitanje pitanje = new Pitanje();
				// a group gets a negative id derived from the group code and its position
				pitanje.setSifPitanje(-(sifGrupa.getIntValue() * 10 - rbrElement.getIntValue()));	
				pitanje.setTekst(nazElement.getFormatted());
				// The ignore number is one past the answer count, for example 5 answers give 6.
				pitanje.setIgnoriraj((short)(dbcOdgovori.getRowCount()+1));
				pitanje.setTip("grupa");
				pitanje.setPitanja(pitanjaGrupe);
				Odgovori o = new Odgovori();
				o.setOdgovor(odgovori);
				pitanje.setOdgovori(o);
				pitanja.add(pitanje);
			}
		}
		
		strukturaAnkete.setPitanje(pitanja);

        ByteArrayOutputStream output = new ByteArrayOutputStream();
        JAXBContext jc = JAXBContext.newInstance(StrukturaAnkete.class);
        Marshaller m = jc.createMarshaller();
        // The same charset is used to marshal and to decode the bytes, so the returned String
        // matches the encoding named in the XML declaration. Formatted output adds line breaks and
        // indentation.
        m.setProperty(Marshaller.JAXB_ENCODING, "windows-1250");
        m.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, Boolean.TRUE);
        m.marshal(strukturaAnkete, output);

        return new String(output.toByteArray(), Charset.forName("windows-1250"));
	}
}
