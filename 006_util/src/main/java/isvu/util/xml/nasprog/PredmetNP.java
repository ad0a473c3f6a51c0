package isvu.util.xml.nasprog;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.DbCursor;
import hr.fer.zpm.db.wrapper.DbPreparedStatement;
import hr.fer.zpm.db.wrapper.DbStatement;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.LongvarcharField;
import hr.fer.zpm.db.wrapper.SmallintField;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.util.XmlUtils;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Builds predmet elements for the NP XML format. Elements are first registered through getNode and
 * insertIntoPredKatalog, and useMaps then fills them from the database. So resetMaps, registration
 * and useMaps must run in that order.
 */
public class PredmetNP {
    /**
     * Ref na Document katalogPredmetaDocument
     */
    private Document katalogPredmetaDocument;

    /**
     * Ref na Element katalogPredmeta na katalogPredmetaDocument
     */
    private Element katalogPredmetaElement;

    /**
     * Ref na DbPreparedStatement za addTmpPredMap tj.
     * punjenje tmpPredMap.
     */
    private DbPreparedStatement addTmpPredMapStatement = null;

    /**
     * Map Mapira Stringove oblika sifPred_rbrIzvedba_rbrKompIzvPred
     * na listu kompPred elemenata.
     */
    private Map<String, List<KompPredData>> kompPredMap = new HashMap<String, List<KompPredData>>(100);

    /**
     * Map koji mapira stringovne kljuceve u obliku sifPred na
     * Elemente predmet iz katalogaPredmetaDocument.
     */
    private Map<String, Element> predMap = new HashMap<String, Element>(100);

    /**
     * Ref na NasprogXML.
     */
    private NasprogXML nasprogXML;

    /**
     * Ref na DatabaseToolkit.
     */
    private DatabaseToolkit toolkit;

    /**
     * Ref na Connection.
     */
    private Connection connection;

    /**
     * Konstruira objekt klase Predmet za NP (Nastavni plan) xml format.
     *
     * @param nasprogXML Ref na NasprogXML objekt koji koristi ovu instancu.
     * @param predmetiElement Ref na Element katalogPredmeta na katalogPredmetaDocument.
     * @param toolkit Ref na DatabaseToolkit.
     * @param connection Ref na Connection.
     */
    public PredmetNP (NasprogXML nasprogXML, Element predmetiElement, DatabaseToolkit toolkit, Connection connection) {
        this.nasprogXML = nasprogXML;
        this.katalogPredmetaElement = predmetiElement;
        // All nodes this class appends to the catalog are created from this document, because DOM
        // appendChild rejects nodes owned by another document.
        this.katalogPredmetaDocument = predmetiElement.getOwnerDocument();
        this.toolkit = toolkit;
        this.connection = connection;
    }

    /**
     * Resetira sve interne Maps-e i istovremeno resetira globalnu tablicu tmpPredMap
     * pozivom procedure resetTmpPredMap.
     * 
     * @throws SQLException U slucaju SQL incidenta sa bazom.
     */
    public void resetMaps() throws SQLException {
        kompPredMap.clear();
        predMap.clear();
        // The procedure resets the temporary data filled through addTmpPredMap. Clearing the maps
        // at the same time keeps the in-memory keys and the database rows in step.
        DbStatement.executeUpdateAndRelease("EXECUTE PROCEDURE resetTmpPredMap()", toolkit, connection);

        //  Inicijaliziraj novi statement.
        closeAddTmpPredMapStatement();
        // Any earlier statement has just been closed, so repeated resets leave no open statement
        // behind.
        addTmpPredMapStatement = new DbPreparedStatement(toolkit, connection);
        addTmpPredMapStatement.prepareStatement("EXECUTE PROCEDURE addTmpPredMap(?, ?, ?)");
    }

    /**
     * Generira u katalogPredmetaDocument odgovarajuce node-ove za predmete
     * koji se odnose na Composite Nodes koji su vec dodani na komponentiDocument i dodani u internu Map kompPredMap
     * kao i za predmete koji sadrze samo Regular Nodes koji su vec dodani u internu Map predMap.
     *
     * Koristi sve instance koje su vec dodane u kompPredMap i predMap.
     * 
     * @param shouldShowIzvodjac boolean
     * @throws SQLException U slucaju SQL incidenta sa bazom.
     */
    public void useMaps(boolean shouldShowIzvodjac) throws SQLException {
        //	... generiraj u xml formatu, za vec obradene i ubacene predmete iz Maps-a
        //	  sadrzaj datih predmeta za danu akademsku godinu ...
        WrapperField sifPred = new IntegerField(toolkit);
        WrapperField rbrIzvedba = new SmallintField(toolkit);
        WrapperField rbrKompIzvPred = new SmallintField(toolkit);
        WrapperField optKIPLabVN = new CharField(toolkit);
        WrapperField optKIPSveVN = new CharField(toolkit);
        WrapperField optPredLabVN = new CharField(toolkit);
        WrapperField optPredSveVN = new CharField(toolkit);
        WrapperField kratPred = new CharField(toolkit);
        WrapperField polazeSe = new CharField(toolkit);
        WrapperField urlPred = new CharField(toolkit);
        WrapperField nazPred = new CharField(toolkit);
        WrapperField opisPred = new LongvarcharField(toolkit);
        WrapperField brojKIPova = new IntegerField(toolkit);
        // The order of this array must match the column order of the SELECT below, because the
        // cursor fills fields by position. Here optPredLabVN and optPredSveVN come last, just as
        // in the query.
        WrapperField wfields[] = {
            sifPred,
            rbrIzvedba,
            rbrKompIzvPred,
            optKIPLabVN,
            optKIPSveVN,
            kratPred,
            polazeSe,
            urlPred,
            nazPred,
            opisPred,
            brojKIPova,
            optPredLabVN,
            optPredSveVN
        };
        // Reused by each person loop to keep one entry per person code within the current subject.
        HashMap<String, String> elimDuple = new HashMap<String, String>();

        //  --- SQL upit
        DbCursor dbc = new DbCursor(toolkit, connection);
        // nazPred and opisPredAkGod are joined as OUTER, so a subject without a name or
        // description in the chosen language still returns a row with null values. The description
        // is taken from the latest predAkGod year not after the requested year. For example, with
        // description years 5 and 8 and a requested year 7, year 5 is used.
        dbc.openAndRelease(""
                + "SELECT tmpKompPredMap.sifPred"
                + "     , tmpKompPredMap.rbrIzvedba"
                + "     , tmpKompPredMap.rbrKompIzvPred"
                + "     , tmpKompPredMap.optKIPLabVN"
                + "     , tmpKompPredMap.optKIPSveVN"
                + "     , pred.kratPred"
                + "     , pred.polazeSe"
                + "     , pred.urlPred"
                + "     , nazPred.nazPred"
                + "     , opisPredAkGod.opisPred"
                + "     , tmpPredMap.brojKIPova"
                + "     , tmpPredMap.optPredLabVN"
                + "     , tmpPredMap.optPredSveVN"
                + "   FROM tmpKompPredMap"
                + "     , tmpPredMap"
                + "     , kompIzvPred"
                + "     , pred"
                + "     , OUTER nazPred"
                + "     , OUTER opisPredAkGod"
                + "  WHERE tmpKompPredMap.sifPred = kompIzvPred.sifPred"
                + "    AND tmpKompPredMap.rbrIzvedba = kompIzvPred.rbrIzvedba"
                + "    AND tmpKompPredMap.rbrKompIzvPred = kompIzvPred.rbrKompIzvPred"
                + "    AND tmpKompPredMap.sifPred = tmpPredMap.sifPred"
                + "    AND pred.sifPred = kompIzvPred.sifPred"
                + "    AND opisPredAkGod.sifPred = pred.sifPred"
                + "    AND nazPred.sifPred = pred.sifPred"
                + "    AND nazPred.oznJezik = " + nasprogXML.getOznJezik().getQuotedFormatted()
                + "    AND opisPredAkGod.akGodina = (SELECT MAX(predAkGod.akGodina) "
                                                    + "FROM predAkGod "
                                                    + "WHERE predAkGod.sifPred = pred.sifPred "
                                                    + "AND predAkGod.akGodina <= " + nasprogXML.getAkGodina().getQuotedFormatted() + ")"
                + "    AND opisPredAkGod.oznJezik = " + nasprogXML.getOznJezik().getQuotedFormatted() + "",
                wfields);

        // Cursor rows are numbered from 1, so the loop fetches positions 1 to getRowCount().
        for (int i = 1; i <= dbc.getRowCount(); i++) {
            dbc.fetchAbsolute(i);

            // A subject whose name is missing in the chosen language is reported here, and its
            // element is still written out.
            if((!sifPred.isNull()) && nazPred.isNull()) {
                nasprogXML.addNotDescribedName("pred", "nazPred", "nazPred", "", new String[] {"sifPred"}, new String[] {sifPred.getString()});
            }

            // This key must be built exactly as in addTmpKompPredMap. For example, sifPred 1234,
            // rbrIzvedba 1 and rbrKompIzvPred 2 give "1234_1_2". A change in one place breaks the
            // lookup in the other.
            String key = sifPred.getString() + "_" + rbrIzvedba.getString() + "_" + rbrKompIzvPred.getString();

            //  Dohvati odgovarajuce elemente predmeta za danu komponentu.
            List<KompPredData> list = kompPredMap.get(key);
            for(KompPredData kompPredData : list) {
                Element element = kompPredData.getElement();

                // Component elements may belong to a different document than the catalog. Their
                // children are therefore created from the element's own owner document, since DOM
                // rejects nodes from another document.
                Document doc = element.getOwnerDocument();
                element.appendChild(XmlUtils.getDefaultWrapperFieldNode(doc, nazPred, "nazPred"));
                element.appendChild(XmlUtils.getDefaultWrapperFieldNode(doc, kratPred, "kratPred"));
                element.appendChild(XmlUtils.getDefaultWrapperFieldNode(doc, urlPred, "urlPred"));
                element.appendChild(XmlUtils.getDefaultWrapperFieldNode(doc, polazeSe, "polazeSe"));
                // brojKIPova is written under the name trajeElUstNast.
                element.appendChild(XmlUtils.getDefaultWrapperFieldNode(doc, brojKIPova, "trajeElUstNast"));

                Element rbrKomp = doc.createElement("rbrKompIzvPred");
                rbrKomp.appendChild(doc.createTextNode(rbrKompIzvPred.getString()));
                element.appendChild(rbrKomp);

                String labVN = optKIPLabVN.getString();
                String sveVN = optKIPSveVN.getString();
                if (kompPredData.isIzborni()) {
                    // For an elective component, the subject totals from tmpPredMap are written
                    // instead of the component load.
                    labVN = optPredLabVN.getString();
                    sveVN = optPredSveVN.getString();
                }

                Element opterecenjaNode = doc.createElement("opterecenjaKomponente");
                element.appendChild(opterecenjaNode);

                // StringTokenizer splits on whitespace, so "30 15 0" yields three optKompLabVrNast
                // elements with rbrIspis 1, 2 and 3. A blank value yields none.
                StringTokenizer st = new StringTokenizer(labVN);
                for(int k = 1; st.hasMoreTokens(); k++) {
                    Element opterecNode = doc.createElement("optKompLabVrNast");
                    // rbrIspis counts from 1 in token order.
                    opterecNode.setAttribute("rbrIspis", new Integer(k).toString());
                    opterecNode.appendChild(doc.createTextNode(st.nextToken()));
                    opterecenjaNode.appendChild(opterecNode);
                }

                st = new StringTokenizer(sveVN);
                for(int k = 1; st.hasMoreTokens(); k++) {
                    Element opterecNode = doc.createElement("optKompOznVrNast");
                    opterecNode.setAttribute("rbrIspis", new Integer(k).toString());
                    opterecNode.appendChild(doc.createTextNode(st.nextToken()));
                    opterecenjaNode.appendChild(opterecNode);
                }
            }
        }

        wfields = new WrapperField[]{ //  Necesarno izmjeniti redom !!!
            sifPred,
            optPredLabVN,
            optPredSveVN,
            kratPred,
            polazeSe,
            urlPred,
            nazPred,
            opisPred,
            brojKIPova
        };
        dbc = new DbCursor(toolkit, connection);

        dbc.openAndRelease(""
                    + "SELECT tmpPredMap.sifPred"
                    + "     , tmpPredMap.optPredLabVN"
                    + "     , tmpPredMap.optPredSveVN"
                    + "     , pred.kratPred"
                    + "     , pred.polazeSe"
                    + "     , pred.urlPred"
                    + "     , nazPred.nazPred"
                    + "     , opisPredAkGod.opisPred"
                    + "     , tmpPredMap.brojKIPova"
                    + "    FROM tmpPredMap"
                    + "     , pred"
                    + "     , OUTER nazPred"
                    + "     , OUTER opisPredAkGod"
                    + "  WHERE tmpPredMap.sifPred = pred.sifPred"
                    + "    AND opisPredAkGod.sifPred = pred.sifPred"
                    + "    AND nazPred.sifPred = pred.sifPred"
                    + "    AND nazPred.oznJezik = " + nasprogXML.getOznJezik().getQuotedFormatted()
                    + "    AND opisPredAkGod.akGodina = (SELECT MAX(predAkGod.akGodina) "
                                                        + "FROM predAkGod "
                                                        + "WHERE predAkGod.sifPred = pred.sifPred "
                                                        + "AND predAkGod.akGodina <= " + nasprogXML.getAkGodina().getQuotedFormatted() + ")"
                    + "    AND opisPredAkGod.oznJezik = " + nasprogXML.getOznJezik().getQuotedFormatted() + "",
                wfields);

        for (int i = 1; i <= dbc.getRowCount(); i++) {
            dbc.fetchAbsolute(i);
            // The key must match the one insertIntoPredKatalog put into predMap, which is the
            // getString of the same subject code.
            String key = sifPred.getString();

            //  Dohvati odgovarajuci predmet element.
            Element element = predMap.get(key);

            element.appendChild(XmlUtils.getDefaultWrapperFieldNode(katalogPredmetaDocument, nazPred, "nazPred"));
            element.appendChild(XmlUtils.getDefaultWrapperFieldNode(katalogPredmetaDocument, kratPred, "kratPred"));
            element.appendChild(XmlUtils.getDefaultWrapperFieldNode(katalogPredmetaDocument, urlPred, "urlPred"));
            element.appendChild(XmlUtils.getDefaultWrapperFieldNode(katalogPredmetaDocument, polazeSe, "polazeSe"));
            // In the catalog, opisPred and trajeElUstNast are converted to HTML. The component
            // elements above get nazPred, kratPred, urlPred, polazeSe and trajeElUstNast
            // unconverted, and no opisPred.
            element.appendChild(XmlUtils.getDefaultWrapperFieldNodeAndConvertToHTML(katalogPredmetaDocument, opisPred, "opisPred"));
            element.appendChild(XmlUtils.getDefaultWrapperFieldNodeAndConvertToHTML(katalogPredmetaDocument, brojKIPova, "trajeElUstNast"));

            Element opterecenjaNode = katalogPredmetaDocument.createElement("opterecenjaUkupno");
            element.appendChild(opterecenjaNode);

            StringTokenizer st = new StringTokenizer(optPredLabVN.getString());
            for (int k = 1; st.hasMoreTokens(); k++) {
                Element opterecNode = katalogPredmetaDocument.createElement("optPredLabVrNast");
                opterecNode.setAttribute("rbrIspis", new Integer(k).toString());
                opterecNode.appendChild(katalogPredmetaDocument.createTextNode(st.nextToken()));
                opterecenjaNode.appendChild(opterecNode);
            }

            st = new StringTokenizer(optPredSveVN.getString());
            for (int k = 1; st.hasMoreTokens(); k++) {
                Element opterecNode = katalogPredmetaDocument.createElement("optPredOznVrNast");
                opterecNode.setAttribute("rbrIspis", new Integer(k).toString());
                opterecNode.appendChild(katalogPredmetaDocument.createTextNode(st.nextToken()));
                opterecenjaNode.appendChild(opterecNode);
            }
        }

        Element element = null;
        Element nositeljNode = null;

        // nositelj
        SmallintField rbrNositelj = new SmallintField(toolkit);
        CharField oznOsoba = new CharField(toolkit);
        CharField kratTitula = new CharField(toolkit);
        CharField kratAkStup = new CharField(toolkit);
        CharField kratStrucniNaziv = new CharField(toolkit);
        CharField imeOsoba = new CharField(toolkit);
        CharField prezOsoba = new CharField(toolkit);
        CharField urlOsobaUst = new CharField(toolkit);

        wfields = new WrapperField[]{ //  Necesarno izmjeniti redom !!!
            sifPred,
            oznOsoba,
            rbrNositelj,
            kratTitula,
            kratAkStup,
            kratStrucniNaziv,
            imeOsoba,
            prezOsoba,
            urlOsobaUst
        };

        dbc = new DbCursor(toolkit, connection);
        // Teachers are matched on exactly the requested year, unlike descriptions and literature,
        // which fall back to the latest earlier year. Only rows with a rbrNositelj are taken here.
        // Ordering by sifPred, then rbrNositelj, keeps each subject's rows together.
        dbc.openAndRelease(""
                + "SELECT tmpPredMap.sifPred"
                + "     , izvodjac.oznOsoba"
                + "     , izvodjac.rbrNositelj"
                + "     , zvanje.kratTitula"
                + "     , akStup.kratAkStup"
                + "     , nazStrucniNaziv.kratStrucniNaziv"
                + "     , vOsobaPub.imeOsoba"
                + "     , vOsobaPub.prezOsoba"
                + "     , vOsobaUstPub.urlOsobaUst"
                + "   FROM tmpPredMap"
                + "      , izvodjac"
                + "      , vOsobaPub"
                + "      , vOsobaUstPub"
                + "      , OUTER zvanje"
                + "      , OUTER akStup"
                + "      , OUTER (strucniNaziv, nazStrucniNaziv)"
                + "  WHERE tmpPredMap.sifPred = izvodjac.sifPred"
                + "    AND izvodjac.akGodinaIzvKom = " + nasprogXML.getAkGodina().getQuotedFormatted() + ""
                + "    AND vOsobaPub.oznOsoba = izvodjac.oznOsoba"
                + "    AND vOsobaUstPub.oznOsoba = vOsobaPub.oznOsoba"
                + "    AND vOsobaUstPub.sifUstanova = " + nasprogXML.getSifVU().getQuotedFormatted() + ""
                + "    AND zvanje.sifZvanje = vOsobaUstPub.sifZvanje"
                + "    AND akStup.sifAkStup = vOsobaPub.sifAkStup"
                + "    AND strucniNaziv.sifStrucniNaziv = vOsobaPub.sifStrucniNaziv"
                + "    AND nazStrucniNaziv.sifStrucniNaziv = strucniNaziv.sifStrucniNaziv"
                + "    AND nazStrucniNaziv.oznJezik = " + nasprogXML.getOznJezik().getQuotedFormatted() + ""
                + "    AND izvodjac.rbrNositelj IS NOT NULL"
                + "    ORDER BY tmpPredMap.sifPred, izvodjac.rbrNositelj",
                wfields);
        // An empty oldKey makes the first row always look up its subject element.
        String oldKey = "";

        elimDuple.clear();

        for (int i = 1; i <= dbc.getRowCount(); i++) {
            dbc.fetchAbsolute(i);
            String key = sifPred.getString();
            // A new subject is detected by comparing with the previous key, which works because
            // rows are ordered by sifPred. elimDuple is cleared so each person appears at most
            // once per subject.
            if(!key.equals(oldKey)) {
                //  Dohvati odgovarajuci predmet element.
                element = predMap.get(key);
                elimDuple.clear();
            }

            // Within a subject, rows come in rbrNositelj order, so a person listed more than once
            // keeps the lowest rbrNositelj.
            if (elimDuple.get(oznOsoba.getString()) == null) {
                elimDuple.put(oznOsoba.getString(), oznOsoba.getString());
                nositeljNode = katalogPredmetaDocument.createElement("nositelj");
                element.appendChild(nositeljNode);

                nositeljNode.appendChild(XmlUtils.getDefaultWrapperFieldNode(katalogPredmetaDocument, oznOsoba, "idNositelj"));
                nositeljNode.appendChild(XmlUtils.getDefaultWrapperFieldNode(katalogPredmetaDocument, rbrNositelj, "rbrNositelj"));
                nositeljNode.appendChild(XmlUtils.getDefaultWrapperFieldNode(katalogPredmetaDocument, kratTitula, "kratTitula"));
                nositeljNode.appendChild(XmlUtils.getDefaultWrapperFieldNode(katalogPredmetaDocument, kratAkStup, "kratAkStup"));
                nositeljNode.appendChild(XmlUtils.getDefaultWrapperFieldNode(katalogPredmetaDocument, kratStrucniNaziv, "kratStrucniNaziv"));
                nositeljNode.appendChild(XmlUtils.getDefaultWrapperFieldNode(katalogPredmetaDocument, imeOsoba, "imeOsoba"));
                nositeljNode.appendChild(XmlUtils.getDefaultWrapperFieldNode(katalogPredmetaDocument, prezOsoba, "prezOsoba"));
                nositeljNode.appendChild(XmlUtils.getDefaultWrapperFieldNode(katalogPredmetaDocument, urlOsobaUst, "urlOsobaUst"));

                oldKey = key;
            }
        }

        //	Ako treba prikazati i izvodjace koji nisu nositelji.
        if (shouldShowIzvodjac) {
            // izvodjac
            Element izvodjacNode = null;

            // Fresh field instances are bound to the procedure's column list, in which oznVrNast
            // takes the place rbrNositelj had.
            CharField oznVrNast = new CharField(toolkit);
            oznOsoba = new CharField(toolkit);
            kratTitula = new CharField(toolkit);
            kratAkStup = new CharField(toolkit);
            kratStrucniNaziv = new CharField(toolkit);
            imeOsoba = new CharField(toolkit);
            prezOsoba = new CharField(toolkit);
            urlOsobaUst = new CharField(toolkit);

            wfields = new WrapperField[]{ //  Necesarno izmjeniti redom !!!
                sifPred,
                oznOsoba,
                oznVrNast,
                kratTitula,
                kratAkStup,
                kratStrucniNaziv,
                imeOsoba,
                prezOsoba,
                urlOsobaUst
            };
            DbCursor dbcIzvodjaci = new DbCursor(toolkit, connection);
            dbcIzvodjaci.openAndRelease("EXECUTE PROCEDURE " + "getIzvodjacNeNositeljVrNast " + 
                    " (" + nasprogXML.getSifVU().getQuotedFormatted() + ", " + nasprogXML.getAkGodina().getQuotedFormatted() + ")",
                    wfields);
            oldKey = "";

            elimDuple.clear();

            List<String> popisVrstaNastave = new ArrayList<String>();

            for (int i = 1; i <= dbcIzvodjaci.getRowCount(); i++) {
                dbcIzvodjaci.fetchAbsolute(i);
                String key = sifPred.getString();
                if(!key.equals(oldKey)) {
                    //  Dohvati odgovarajuci predmet element.
                    element = predMap.get(key);
                    elimDuple.clear();

                    // Pridaj izvodjacu moguce vrste nastave koje je uspio skupiti
                    pridjeliVrsteNastaveIzvodjacu(izvodjacNode, popisVrstaNastave);
                    popisVrstaNastave.clear();
                }

                // Rows for a person already seen under this subject only add a teaching type. The
                // types are attached to izvodjacNode, the last izvodjac created, so they reach the
                // right person only when that person's rows come one after another.
                if(elimDuple.get(oznOsoba.getString()) != null) {
                    // Dodaj vrstu nastave na listu neobrađenih vrsta nastave za
                    // danog izvođača (kojeg smo rješavali prije)
                    if (!popisVrstaNastave.contains(oznVrNast.getFormatted())) {
                        popisVrstaNastave.add(oznVrNast.getFormatted());
                    }
                } else {
                    //	Radi se o novom izvođaču na sljedećem retku

                    //  Pridaj (eventualni) prethodnom izvođaču vrste.
                    if (!popisVrstaNastave.isEmpty()) {
                        // After the flush at a subject change the list is empty. So this runs only
                        // when a second person follows within the same subject, and no list is
                        // attached twice.
                        pridjeliVrsteNastaveIzvodjacu(izvodjacNode, popisVrstaNastave);
                        popisVrstaNastave.clear();
                    }

                    //  Ubaci novog izvođača.
                    popisVrstaNastave.add(oznVrNast.getFormatted());
                    elimDuple.put(oznOsoba.getString(), oznOsoba.getString());
                    izvodjacNode = katalogPredmetaDocument.createElement("izvodjac");
                    element.appendChild(izvodjacNode);

                    izvodjacNode.appendChild(XmlUtils.getDefaultWrapperFieldNode(katalogPredmetaDocument, oznOsoba, "idIzvodjac"));
                    izvodjacNode.appendChild(XmlUtils.getDefaultWrapperFieldNode(katalogPredmetaDocument, kratTitula, "kratTitula"));
                    izvodjacNode.appendChild(XmlUtils.getDefaultWrapperFieldNode(katalogPredmetaDocument, kratAkStup, "kratAkStup"));
                    izvodjacNode.appendChild(XmlUtils.getDefaultWrapperFieldNode(katalogPredmetaDocument, kratStrucniNaziv, "kratStrucniNaziv"));
                    izvodjacNode.appendChild(XmlUtils.getDefaultWrapperFieldNode(katalogPredmetaDocument, imeOsoba, "imeOsoba"));
                    izvodjacNode.appendChild(XmlUtils.getDefaultWrapperFieldNode(katalogPredmetaDocument, prezOsoba, "prezOsoba"));
                    izvodjacNode.appendChild(XmlUtils.getDefaultWrapperFieldNode(katalogPredmetaDocument, urlOsobaUst, "urlOsobaUst"));

                    oldKey = key;
                }
            }

            //  Pridaj eventualno zadnju listu vrsta nastava
            if (!popisVrstaNastave.isEmpty()) {
                // The loop never flushes the last person's types, since no later row triggers it.
                pridjeliVrsteNastaveIzvodjacu(izvodjacNode, popisVrstaNastave);
                popisVrstaNastave.clear();
            }
        }

        // literatura
        WrapperField rbrLiterat = new SmallintField(toolkit);
        WrapperField opisLiterat = new LongvarcharField(toolkit);
        WrapperField vrstaLiterat = new CharField(toolkit);

        wfields = new WrapperField[]{ //  Necesarno izmjeniti redom !!!
            sifPred,
            rbrLiterat,
            opisLiterat,
            vrstaLiterat
        };
        dbc = new DbCursor(toolkit, connection);
        // Literature comes from the latest predAkGod year not after the requested year, as the
        // description does. literat.obavezno is read into vrstaLiterat and written as the element
        // "vrsta".
        dbc.openAndRelease(""
                + "SELECT tmpPredMap.sifPred"
                + "     , literat.rbrLiterat"
                + "     , literat.opisLiterat"
                + "     , literat.obavezno"
                + "   FROM tmpPredMap"
                + "     , literat"
                + "  WHERE tmpPredMap.sifPred = literat.sifPred"
                + "    AND literat.akGodina = (SELECT MAX(predAkGod.akGodina) FROM predAkGod WHERE predAkGod.sifPred = tmpPredMap.sifPred AND predAkGod.akGodina <= " + nasprogXML.getAkGodina().getQuotedFormatted() + ")"
                + "    ORDER BY sifPred, rbrLiterat",
                wfields);
        oldKey = "";
        element = null;
        Element literatNode = null;

        for (int i = 1; i <= dbc.getRowCount(); i++) {
            dbc.fetchAbsolute(i);
            String key = sifPred.getString();
            // Every literature row becomes its own element, and no duplicate check is done here.
            if(!key.equals(oldKey)) {
                //  Dohvati odgovarajuci predmet element.
                element = predMap.get(key);
            }

            literatNode = katalogPredmetaDocument.createElement("literatura");
            element.appendChild(literatNode);

            literatNode.appendChild(XmlUtils.getDefaultWrapperFieldNode(katalogPredmetaDocument, rbrLiterat, "rbrLiterat"));
            literatNode.appendChild(XmlUtils.getDefaultWrapperFieldNode(katalogPredmetaDocument, vrstaLiterat, "vrsta"));
            literatNode.appendChild(XmlUtils.getDefaultWrapperFieldNode(katalogPredmetaDocument, opisLiterat, "opisLiterat"));

            oldKey = key;
        }

        // Preduvjeti i ekvivalencije
        CharField nazPredPreduvjet = new CharField(toolkit);
        IntegerField sifPredPreduvjet = new IntegerField(toolkit);
        CharField oznAkcija = new CharField(toolkit);
        CharField oznUvjet = new CharField(toolkit);

        wfields = new WrapperField[]{ //  Necesarno izmjeniti redom !!!
            sifPred,
            sifPredPreduvjet,
            nazPredPreduvjet,
            oznAkcija,
            oznUvjet
        };

        dbc = new DbCursor(toolkit, connection);
        // Within a subject, preduvjet elements come in descending oznAkcija order.
        dbc.openAndRelease("SELECT tmpPredMap.sifPred, pred.sifPred, nazPred.nazPred, uvjetPred.oznAkcija, uvjetPred.oznUvjet " +
                "FROM tmpPredMap, uvjetPred, pred, OUTER nazPred " +
                "WHERE tmpPredMap.sifPred = uvjetPred.sifPredAkc " +
                "AND uvjetPred.sifPredUvj = pred.sifPred " +
                "AND nazPred.sifPred = pred.sifPred " +
                "AND nazPred.oznJezik = " + nasprogXML.getOznJezik().getQuotedFormatted() + " " + 
                "ORDER BY tmpPredMap.sifPred, oznAkcija DESC", wfields);

        oldKey = "";
        element = null;
        Element preduvjetNode = null;

        for (int i = 1; i <= dbc.getRowCount(); i++) {
            dbc.fetchAbsolute(i);
            String key = sifPred.getString();
            if(!key.equals(oldKey)) {
                //  Dohvati odgovarajuci predmet element.
                element = predMap.get(key);
            }

            preduvjetNode = katalogPredmetaDocument.createElement("preduvjet");
            element.appendChild(preduvjetNode);

            preduvjetNode.setAttribute("sifPred", sifPredPreduvjet.getString());
            preduvjetNode.setAttribute("oznAkcija", oznAkcija.getString());
            preduvjetNode.setAttribute("oznUvjet", oznUvjet.getString());

            preduvjetNode.appendChild(XmlUtils.getDefaultWrapperFieldNode(katalogPredmetaDocument, nazPredPreduvjet, "nazPred"));

            oldKey = key;
        }
        // Languages are appended last, after prerequisites, to every subject element that has any.
        dodajJeziciZaPredmetUAkGodNodes();
	}

    /**
     * Dohvaca jezike u kojima se izvodi nastava za sve predmete i dodaje ga u predmetu specificne node-ove.
     * Za dohvacanje jezika se koristi privremena tablica tmpPredMap.
     *
     * @throws SQLException U slucaju SQL incidenta sa bazom.
     */
    private void dodajJeziciZaPredmetUAkGodNodes() throws SQLException {
        //  U <predmet>-e dodaj i jezike na kojima se izvode.
        Map<Integer, List<String>> jeziciZaSvePredmete = getJeziciZaPredmeteUAkGod(nasprogXML.getAkGodina());
        for(Integer sifPred : jeziciZaSvePredmete.keySet()) {
            Element jeziciZaPredmetNode = katalogPredmetaDocument.createElement("jeziciPredAkGod");
            for(String jezik : jeziciZaSvePredmete.get(sifPred)) {
                Element jezikNode = katalogPredmetaDocument.createElement("jezik");
                jezikNode.appendChild(katalogPredmetaDocument.createTextNode(jezik));
                jeziciZaPredmetNode.appendChild(jezikNode);
            }

            // This lookup relies on the Integer text matching the getString of the subject code
            // used as the predMap key.
            Element predmetNode = predMap.get(sifPred.toString());
            predmetNode.appendChild(jeziciZaPredmetNode);
        }
    }

    /**
     * Za sve predmete koji su ucitani u tmpPredMap dohvati jezike u kojima se izvode za navedenu akademsku godinu.
     *
     * @param akGodina WrapperField Akademska godina.
     * @return Map<Integer, List<String>> Vraca jezike u kojima se izvodi nastava za sve predmete.
     * @throws SQLException U slucaju SQL incidenta sa bazom.
     */
    private Map<Integer, List<String>> getJeziciZaPredmeteUAkGod(WrapperField akGodina) throws SQLException {
        Map<Integer, List<String>> jeziciZaSvePredmete = new HashMap<Integer, List<String>>();

        CharField nazJezik = new CharField(toolkit);
        IntegerField sifPred = new IntegerField(toolkit);

        DbPreparedStatement prepStmt = new DbPreparedStatement(toolkit, connection);
        DbCursor dbc = new DbCursor(toolkit, connection);

        // DECODE gives the language name when getDefaultJezik() returns 'hr', and the language
        // code otherwise. The year is concatenated into the text, so the statement has no
        // parameters.
        prepStmt.prepareStatement("SELECT predmetAkGodJezik.sifPred, DECODE(getDefaultJezik(), 'hr', jezik.nazJezik, jezik.oznJezik ) " +
                "FROM predmetAkGodJezik,tmpPredMap,jezik " +
                "  WHERE predmetAkGodJezik.sifPred = tmpPredMap.sifPred AND predmetAkGodJezik.oznJezik = jezik.oznJezik AND akGod=" + akGodina.getQuotedFormatted());
        dbc.openAndRelease(prepStmt, new WrapperField[] {sifPred, nazJezik});

        while (dbc.fetchNext()) {
            // Languages are grouped per subject in the order rows arrive. A subject with no rows
            // gets no entry and no jeziciPredAkGod element.
            List<String> jeziciZaPredmet = jeziciZaSvePredmete.get(sifPred.getInteger());
            if (jeziciZaPredmet == null) {
                jeziciZaPredmet = new ArrayList<String>();
                jeziciZaSvePredmete.put(sifPred.getInteger(), jeziciZaPredmet);
            }
            jeziciZaPredmet.add(nazJezik.getString());
        }

        return jeziciZaSvePredmete;
    }

    /**
     * U proslijedeni izvodjacNode dodaje element izvodiVrNast s vrstama nastave
     * iz liste popisVrstaNastave.
     *
     * @param izvodjacNode Element izvodjac, moze biti null.
     * @param popisVrstaNastave Lista oznaka vrsta nastave.
     */
    private void pridjeliVrsteNastaveIzvodjacu(Element izvodjacNode, List popisVrstaNastave) {
        // A null izvodjac or an empty list adds nothing, so callers may flush before the first
        // izvodjac exists.
        if ((null != izvodjacNode) && !popisVrstaNastave.isEmpty()) {
            Element oznVrstaNastaveNode = katalogPredmetaDocument.createElement("izvodiVrNast");

            izvodjacNode.appendChild(oznVrstaNastaveNode);

            for (int j = 0; j < popisVrstaNastave.size(); ++j) {
                Element oznVrNast = katalogPredmetaDocument.createElement("oznVrNast");
                oznVrstaNastaveNode.appendChild(oznVrNast);
                oznVrNast.appendChild(katalogPredmetaDocument.createTextNode((String) popisVrstaNastave.get(j)));
            }
        }
    }

    /**
     * Umece u _PredmetiKatalog_ (predMap) novi element predmet <predmet> za specificirani sifPred ukoliko vec nije ubacen.
     *
     * @param sifPred WrapperField Sifra predmeta.
     */
    public void insertIntoPredKatalog(WrapperField sifPred) {
        String key = sifPred.getString();
        // Repeated calls for the same code add nothing. Each subject thus has one predmet element,
        // appended to the catalog in first-seen order.
        if (!predMap.containsKey(key)) {
            Element predNode = katalogPredmetaDocument.createElement("predmet");
            predNode.appendChild(XmlUtils.getDefaultWrapperFieldNode(katalogPredmetaDocument, sifPred, "sifPred"));

            predMap.put(key, predNode);
            katalogPredmetaElement.appendChild(predNode);
        }
    }

    /**
     * Umece novu instancu u kompPredMap te parametre proslijedene metodi u bazu podataka u tablicu tmpPredMap.
     *
     * @param sifPred WrapperField Sifra predmeta.
     * @param rbrIzvedba WrapperField Redni broj izvedbe.
     * @param rbrKompIzvPred WrapperField Redni broj komponente iz izvedbe.
     * @param element Element DOM-a predmet.
     * @param izborni boolean Oznaka statusa komponente.
     * @throws SQLException U slucaju SQL incidenta sa bazom.
     */
    private void addTmpKompPredMap(WrapperField sifPred, WrapperField rbrIzvedba, WrapperField rbrKompIzvPred, Element element, boolean izborni) throws SQLException {
        String key = sifPred.getString() + "_" + rbrIzvedba.getString() + "_" + rbrKompIzvPred.getString();
        List<KompPredData> list = kompPredMap.get(key);
        if (list == null) {
            list = new ArrayList<KompPredData>();
            kompPredMap.put(key, list);
        }
        // One key may carry several elements, for example the same component placed in more than
        // one spot. useMaps fills each of them.
        list.add(new KompPredData(element, izborni));

        //  Ubaci u privremenu SQL tablicu.
        addTmpPredMapStatement.setValueFromWrapperField(1, sifPred);
        addTmpPredMapStatement.setValueFromWrapperField(2, rbrIzvedba);
        addTmpPredMapStatement.setValueFromWrapperField(3, rbrKompIzvPred);
        // The row is written at once. resetMaps must have run first, so that the statement exists
        // and the temporary data is reset.
        addTmpPredMapStatement.getPreparedStatement().executeUpdate();
    }

    /**
     * Kreira element <predmet> sa sifrom predmeta i ECTS bodovima te ga
     * biljezi u kompPredMap i tmpPredMap.
     *
     * @param doc Document DOM
     * @param sifPred WrapperField Sifra predmeta.
     * @param rbrIzvedba WrapperField Redni broj izvedbe.
     * @param rbrKompIzvPred WrapperField Redni broj komponente iz izvedbe.
     * @param ECTSBod WrapperField Broj ECTS bodova.
     * @param izborni boolean Oznaka statusa komponente.
     * @return Element predmet.
     * @throws SQLException U slucaju SQL incidenta sa bazom.
     */
    public Element getNode(Document doc, WrapperField sifPred, WrapperField rbrIzvedba, WrapperField rbrKompIzvPred, WrapperField ECTSBod, boolean izborni) throws SQLException {
        Element predNode = doc.createElement("predmet");
        predNode.appendChild(XmlUtils.getDefaultWrapperFieldNode(doc, sifPred, "sifPred"));
        // The two-argument overload is used, so the element name for ECTSBod comes from XmlUtils.
        predNode.appendChild(XmlUtils.getDefaultWrapperFieldNode(doc, ECTSBod));

        //  Dodaj u kompPredMap i tmpPredMap.
        addTmpKompPredMap(sifPred, rbrIzvedba, rbrKompIzvPred, predNode, izborni);

        return predNode;
    }

    /**
     * Kreira element <predmet> sa sifrom predmeta, ECTS bodovima i trajanjem
     * te ga biljezi u kompPredMap i tmpPredMap.
     *
     * @param doc Document DOM
     * @param sifPred WrapperField Sifra predmeta.
     * @param rbrIzvedba WrapperField Redni broj izvedbe.
     * @param rbrKompIzvPred WrapperField Redni broj komponente iz izvedbe.
     * @param ECTSBod WrapperField Broj ECTS bodova.
     * @param trajeElUstNast WrapperField Trajanje elemenata u ustanovi.
     * @param izborni boolean Oznaka statusa komponente.
     * @return Element predmet.
     * @throws SQLException U slucaju SQL incidenta sa bazom.
     */
    public Element getNode(Document doc, WrapperField sifPred, WrapperField rbrIzvedba, WrapperField rbrKompIzvPred, WrapperField ECTSBod, WrapperField trajeElUstNast, boolean izborni) throws SQLException {
        Element predNode = doc.createElement("predmet");
        predNode.appendChild(XmlUtils.getDefaultWrapperFieldNode(doc, sifPred, "sifPred"));
        predNode.appendChild(XmlUtils.getDefaultWrapperFieldNode(doc, ECTSBod));
        predNode.appendChild(XmlUtils.getDefaultWrapperFieldNode(doc, trajeElUstNast, "trajeElUstNast"));

        //  Dodaj u kompPredMap i tmpPredMap.
        addTmpKompPredMap(sifPred, rbrIzvedba, rbrKompIzvPred, predNode, izborni);

        return predNode;
    }

    /**
     * Zatvara DbPreparedStatement za ubacivanje u privremenu tablicu tmpPredMap.
     */
    public void closeAddTmpPredMapStatement() {
        if(addTmpPredMapStatement != null) {
            try {
                // Errors on close are ignored and the reference is cleared, so resetMaps can
                // always prepare a new statement.
                addTmpPredMapStatement.close();
            } catch(SQLException ex) {};
            addTmpPredMapStatement = null;
        }
    }

    /**
     * Vraca referencu na String:Element Map predMap.
     * 
     * @return Map<String, Element>
     */
    public Map<String, Element> getPredMap() {
        // The map itself is returned, not a copy, so callers see and change the same entries.
        return predMap;
    }

    /**
     * <code>KompPredData</code> je interna helper klasa koja nosi element
     * predmeta i oznaku je li komponenta izborna.
     */
    public static class KompPredData {
        /**
         * Ref na Element predmet.
         */
        private Element element;

        /**
         * true ako je predmet vezan za izbornu komponentu.
         */
        private boolean izborni;

        /**
         * Konstruira novu instancu objekta klase <code>KompPredData</code>.
         * 
         * @param element Element
         * @param izborni boolean
         */
        public KompPredData(Element element, boolean izborni) {
            // Holds one component's predmet element and whether it is elective, which decides in
            // useMaps which load values it gets.
            this.element = element;
            this.izborni = izborni;
        }

        /**
         * Vraca interni Element.
         *
         * @return Element
         */
        public Element getElement() {
           return element;
        }

        /**
         * Vraca boolean ukoliko je element tipa izborni.
         *
         * @return boolean
         */
        public boolean isIzborni() {
            return izborni;
        }
    }
}
