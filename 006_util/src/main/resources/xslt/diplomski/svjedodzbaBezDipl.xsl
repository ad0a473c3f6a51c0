<?xml version="1.0" encoding="UTF-8"?>
<!-- Svjedodžba studenta koji je diplomirao bez diplomskog rada (isvu.util.xml.stud.DiplomiranjeBezDiplomskogSvjedodzba,
     DiplomskiSvjedodzbaBezDipl) u XSL-FO, A4, jedna svjedodžba po stranici. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform" xmlns:fo="http://www.w3.org/1999/XSL/Format">
  <xsl:output method="xml" encoding="UTF-8"/>
  <xsl:template match="/svjedodzbe">
    <fo:root font-family="Helvetica" font-size="10pt">
      <fo:layout-master-set>
        <fo:simple-page-master master-name="A4" page-width="210mm" page-height="297mm" margin="18mm">
          <fo:region-body/>
        </fo:simple-page-master>
      </fo:layout-master-set>
      <xsl:for-each select="svjedodzba">
        <fo:page-sequence master-reference="A4">
          <fo:flow flow-name="xsl-region-body">
            <fo:block font-weight="bold" text-align="center"><xsl:value-of select="orgJed/nazNadOrgJedVeliko"/></fo:block>
            <fo:block font-weight="bold" text-align="center"><xsl:value-of select="orgJed/nazOrgJedVeliko"/></fo:block>
            <fo:block font-size="14pt" font-weight="bold" text-align="center" space-before="6mm" space-after="6mm">SVJEDODŽBA</fo:block>
            <fo:block><xsl:value-of select="stud/osobniPodaci/imeStud"/><xsl:text> </xsl:text><xsl:value-of select="stud/osobniPodaci/prezStud"/>
              (JMBAG <xsl:value-of select="stud/osobniPodaci/JMBAG"/>), rođen(a) <xsl:value-of select="stud/osobniPodaci/datumRod"/>,
              <xsl:value-of select="stud/osobniPodaci/mjestoRod"/>, <xsl:value-of select="stud/osobniPodaci/drzavaRod"/></fo:block>
            <xsl:for-each select=".//smjerovi/smjer">
              <fo:block space-before="2mm"><xsl:value-of select="nazSmjerVeliko"/></fo:block>
              <fo:block>Stručni naziv: <xsl:value-of select="nazStrucniNaziv"/></fo:block>
            </xsl:for-each>
            <xsl:if test=".//prijepisOcjena/predmet">
              <fo:table table-layout="fixed" width="100%" space-before="4mm" border="0.5pt solid black">
                <fo:table-column column-width="100mm"/>
                <fo:table-column column-width="20mm"/>
                <fo:table-column column-width="20mm"/>
                <fo:table-column column-width="34mm"/>
                <fo:table-header>
                  <fo:table-row font-weight="bold">
                    <fo:table-cell padding="1mm"><fo:block>Predmet</fo:block></fo:table-cell>
                    <fo:table-cell padding="1mm"><fo:block>P+V</fo:block></fo:table-cell>
                    <fo:table-cell padding="1mm"><fo:block>ECTS</fo:block></fo:table-cell>
                    <fo:table-cell padding="1mm"><fo:block>Ocjena</fo:block></fo:table-cell>
                  </fo:table-row>
                </fo:table-header>
                <fo:table-body>
                  <xsl:for-each select=".//prijepisOcjena/predmet">
                    <fo:table-row>
                      <fo:table-cell padding="1mm"><fo:block><xsl:value-of select="nazPred"/></fo:block></fo:table-cell>
                      <fo:table-cell padding="1mm"><fo:block><xsl:value-of select="predavanja"/>+<xsl:value-of select="vjezbe"/></fo:block></fo:table-cell>
                      <fo:table-cell padding="1mm"><fo:block><xsl:value-of select="ECTS"/></fo:block></fo:table-cell>
                      <fo:table-cell padding="1mm"><fo:block><xsl:value-of select="ocjena"/></fo:block></fo:table-cell>
                    </fo:table-row>
                  </xsl:for-each>
                </fo:table-body>
              </fo:table>
            </xsl:if>
            <fo:block space-before="3mm">Prosjek ocjena: <xsl:value-of select="(.//prosjek)[1]"/>, ECTS bodova: <xsl:value-of select="(.//sumaECTS)[1]"/></fo:block>
            <fo:block>Studij završen: <xsl:value-of select="datum/zavrsetakDatum"/></fo:block>
            <fo:block space-before="12mm"><xsl:value-of select="orgJed/nazMjestoOrgJedLok"/>, <xsl:value-of select="datum/danasDatum"/></fo:block>
            <fo:block text-align="end">Dekan</fo:block>
            <fo:block text-align="end"><xsl:value-of select="orgJed/dekan"/></fo:block>
          </fo:flow>
        </fo:page-sequence>
      </xsl:for-each>
    </fo:root>
  </xsl:template>
</xsl:stylesheet>
