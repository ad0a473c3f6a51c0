<?xml version="1.0" encoding="UTF-8"?>
<!-- Rješenje o prijelazu (isvu.util.rjesenje.RjesenjePrelaz) u XSL-FO, A4. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform" xmlns:fo="http://www.w3.org/1999/XSL/Format">
  <xsl:output method="xml" encoding="UTF-8"/>
  <xsl:template match="/rjesenjePrelaz">
    <fo:root font-family="Helvetica" font-size="10pt">
      <fo:layout-master-set>
        <fo:simple-page-master master-name="A4" page-width="210mm" page-height="297mm" margin="20mm">
          <fo:region-body/>
        </fo:simple-page-master>
      </fo:layout-master-set>
      <fo:page-sequence master-reference="A4">
        <fo:flow flow-name="xsl-region-body">
          <fo:block font-size="14pt" font-weight="bold" text-align="center" space-after="6mm">RJEŠENJE O PRIJELAZU</fo:block>
          <fo:block space-after="2mm">Student: <xsl:value-of select="student/imeStud"/><xsl:text> </xsl:text><xsl:value-of select="student/prezStud"/>
            (JMBAG <xsl:value-of select="student/JMBAG"/>)</fo:block>
          <xsl:if test="datumRodStud">
            <fo:block space-after="2mm">Datum rođenja: <xsl:value-of select="datumRodStud/rbrDan"/>. <xsl:value-of select="datumRodStud/nazMjesec"/><xsl:text> </xsl:text><xsl:value-of select="datumRodStud/rbrGodina"/>.</fo:block>
          </xsl:if>
          <fo:block space-after="4mm">Akademska godina: <xsl:value-of select="student/akGodina"/></fo:block>
          <xsl:for-each select="upisaniSmjerovi/smjer">
            <fo:block><xsl:value-of select="nazTipSmjer"/>: <xsl:value-of select="nazSmjer"/></fo:block>
          </xsl:for-each>
          <xsl:if test="prijepisOcjena/ocjena">
            <fo:block font-weight="bold" space-before="5mm" space-after="2mm">Priznati ispiti</fo:block>
            <fo:table table-layout="fixed" width="100%" border="0.5pt solid black">
              <fo:table-column column-width="10mm"/>
              <fo:table-column column-width="90mm"/>
              <fo:table-column column-width="20mm"/>
              <fo:table-column column-width="25mm"/>
              <fo:table-column column-width="25mm"/>
              <fo:table-header>
                <fo:table-row font-weight="bold">
                  <fo:table-cell padding="1mm"><fo:block>Rb.</fo:block></fo:table-cell>
                  <fo:table-cell padding="1mm"><fo:block>Predmet</fo:block></fo:table-cell>
                  <fo:table-cell padding="1mm"><fo:block>ECTS</fo:block></fo:table-cell>
                  <fo:table-cell padding="1mm"><fo:block>Datum</fo:block></fo:table-cell>
                  <fo:table-cell padding="1mm"><fo:block>Ocjena</fo:block></fo:table-cell>
                </fo:table-row>
              </fo:table-header>
              <fo:table-body>
                <xsl:for-each select="prijepisOcjena/ocjena">
                  <fo:table-row>
                    <fo:table-cell padding="1mm"><fo:block><xsl:value-of select="rbrOcjena"/></fo:block></fo:table-cell>
                    <fo:table-cell padding="1mm"><fo:block><xsl:value-of select="nazPred"/></fo:block></fo:table-cell>
                    <fo:table-cell padding="1mm"><fo:block><xsl:value-of select="ectsBod"/></fo:block></fo:table-cell>
                    <fo:table-cell padding="1mm"><fo:block><xsl:value-of select="datumIspit"/></fo:block></fo:table-cell>
                    <fo:table-cell padding="1mm"><fo:block><xsl:value-of select="nazOcjena"/></fo:block></fo:table-cell>
                  </fo:table-row>
                </xsl:for-each>
              </fo:table-body>
            </fo:table>
          </xsl:if>
          <xsl:if test="prosjekOcjenaStudij">
            <fo:block space-before="3mm">Prosjek ocjena: <xsl:value-of select="prosjekOcjenaStudij/prosjekOcjena"/>,
              ECTS bodova: <xsl:value-of select="prosjekOcjenaStudij/sumaEctsBod"/></fo:block>
          </xsl:if>
          <xsl:if test="string(ispisZaduzenja/iznos)">
            <fo:block space-before="5mm">Uplata: <xsl:value-of select="ispisZaduzenja/iznos"/> na račun <xsl:value-of select="ispisZaduzenja/ziroRacun"/>,
              model <xsl:value-of select="ispisZaduzenja/model"/>, poziv na broj <xsl:value-of select="ispisZaduzenja/pozivNaBroj"/></fo:block>
          </xsl:if>
        </fo:flow>
      </fo:page-sequence>
    </fo:root>
  </xsl:template>
</xsl:stylesheet>
