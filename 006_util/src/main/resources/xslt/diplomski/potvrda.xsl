<?xml version="1.0" encoding="UTF-8"?>
<!-- Potvrda o završetku studija (isvu.util.xml.stud.DiplomiranjeBezDiplomskogPotvrda) u XSL-FO, A4, jedna potvrda po stranici. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform" xmlns:fo="http://www.w3.org/1999/XSL/Format">
  <xsl:output method="xml" encoding="UTF-8"/>
  <xsl:template match="/potvrde">
    <fo:root font-family="Helvetica" font-size="11pt">
      <fo:layout-master-set>
        <fo:simple-page-master master-name="A4" page-width="210mm" page-height="297mm" margin="22mm">
          <fo:region-body/>
        </fo:simple-page-master>
      </fo:layout-master-set>
      <xsl:for-each select="potvrda">
        <fo:page-sequence master-reference="A4">
          <fo:flow flow-name="xsl-region-body">
            <fo:block font-weight="bold"><xsl:value-of select="orgJed/nazNadOrgJedVeliko"/></fo:block>
            <fo:block font-weight="bold"><xsl:value-of select="orgJed/nazOrgJedVeliko"/></fo:block>
            <fo:block space-before="3mm">KLASA: <xsl:value-of select="klasa"/></fo:block>
            <fo:block>URBROJ: <xsl:value-of select="urBroj"/></fo:block>
            <fo:block><xsl:value-of select="orgJed/nazMjestoOrgJedNom"/>, <xsl:value-of select="datum/danasDatum"/></fo:block>
            <fo:block space-before="5mm" text-align="justify"><xsl:value-of select="temeljVrDokum"/></fo:block>
            <fo:block font-size="14pt" font-weight="bold" text-align="center" space-before="8mm" space-after="8mm">POTVRDA</fo:block>
            <fo:block text-align="justify"><xsl:value-of select="stud/osobniPodaci/imeStud"/><xsl:text> </xsl:text><xsl:value-of select="stud/osobniPodaci/prezStud"/>,
              JMBAG <xsl:value-of select="stud/osobniPodaci/JMBAG"/>, rođen(a) <xsl:value-of select="stud/osobniPodaci/datumRod"/>
              u <xsl:value-of select="stud/osobniPodaci/nazMjestoRodLok"/>, <xsl:value-of select="stud/osobniPodaci/drzavaRod"/>,
              završio/la je <xsl:value-of select="vrstaPotvrde/nazivVrstePotvrde"/> studij
              <xsl:for-each select="stud/smjerovi/smjer"><xsl:value-of select="nazTipSmjerNominativ"/><xsl:text> </xsl:text><xsl:value-of select="nazSmjer"/><xsl:if test="position() != last()">, </xsl:if></xsl:for-each>
              (<xsl:value-of select="stud/smjerovi/nazivRazineStudija"/>) na <xsl:value-of select="orgJed/nazOrgJedLok"/>
              i stekao/la stručni naziv <xsl:value-of select="stud/smjerovi/strucniNaziv"/>.</fo:block>
            <xsl:if test="string(stud/diplomskiZadatak/datumObrane)">
              <fo:block space-before="3mm">Datum završetka studija: <xsl:value-of select="stud/diplomskiZadatak/datumObrane"/></fo:block>
            </xsl:if>
            <fo:block space-before="20mm" text-align="end"><xsl:value-of select="orgJed/potpisnik"/></fo:block>
            <fo:block text-align="end"><xsl:value-of select="orgJed/potpisnikImePrezime"/></fo:block>
          </fo:flow>
        </fo:page-sequence>
      </xsl:for-each>
    </fo:root>
  </xsl:template>
</xsl:stylesheet>
