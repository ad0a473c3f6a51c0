<?xml version="1.0" encoding="UTF-8"?>
<!-- Svjedodžba (dopunska isprava o studiju) studenta s diplomskim radom (isvu.util.xml.stud.DiplomskiSvjedodzbaDipl)
     u XSL-FO, A4. Parametar ispis: prviProlaz (podaci o studentu i studiju), drugiProlaz (rad i ocjene) ili sve. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform" xmlns:fo="http://www.w3.org/1999/XSL/Format">
  <xsl:output method="xml" encoding="UTF-8"/>
  <xsl:param name="ispis">sve</xsl:param>
  <xsl:template match="/svjedodzbe">
    <fo:root font-family="Helvetica" font-size="10pt">
      <fo:layout-master-set>
        <fo:simple-page-master master-name="A4" page-width="210mm" page-height="297mm" margin="20mm">
          <fo:region-body/>
        </fo:simple-page-master>
      </fo:layout-master-set>
      <xsl:for-each select="svjedodzba">
        <fo:page-sequence master-reference="A4">
          <fo:flow flow-name="xsl-region-body">
            <xsl:if test="$ispis != 'drugiProlaz'">
              <fo:block font-weight="bold"><xsl:value-of select="ustanova/nazOrgJed"/></fo:block>
              <fo:block font-size="13pt" font-weight="bold" text-align="center" space-before="6mm" space-after="6mm">DOPUNSKA ISPRAVA O STUDIJU</fo:block>
              <fo:block><xsl:value-of select="student/imeStud"/><xsl:text> </xsl:text><xsl:value-of select="student/prezStud"/> (JMBAG <xsl:value-of select="student/JMBAG"/>),
                rođen(a) <xsl:value-of select="student/datRodj"/><xsl:if test="string(student/mjestoRod)">, <xsl:value-of select="student/mjestoRod"/></xsl:if></fo:block>
              <xsl:for-each select="studij/smjer">
                <fo:block><xsl:value-of select="nazTipSmjer"/>: <xsl:value-of select="nazSmjer"/></fo:block>
              </xsl:for-each>
              <fo:block space-before="2mm">Stečeni stručni naziv: <xsl:value-of select="studij/strucniNaziv"/></fo:block>
              <fo:block>Studij završen: <xsl:value-of select="zavrsetakStudija/datZavrsetakStudij"/></fo:block>
            </xsl:if>
            <xsl:if test="$ispis != 'prviProlaz'">
              <fo:block space-before="4mm">Diplomski rad: <xsl:value-of select="diplomskiRad/naslovTema"/></fo:block>
              <fo:block>Mentor: <xsl:value-of select="diplomskiRad/mentor"/></fo:block>
              <fo:block>Obrana: <xsl:value-of select="obrana/datumObrana"/>, ocjena <xsl:value-of select="obrana/ocjenaObrana"/></fo:block>
              <fo:block space-before="2mm">Ukupna ocjena studija: <xsl:value-of select="zavrsetakStudija/ukOcjenaStudij"/></fo:block>
              <fo:block>Prosjek ocjena: <xsl:value-of select="zavrsetakStudija/prosjek"/> (težinski <xsl:value-of select="zavrsetakStudija/tezinskiProsjek"/>),
                ECTS bodova: <xsl:value-of select="zavrsetakStudija/sumaECTS"/></fo:block>
              <xsl:if test="string(zavrsetakStudija/ocjenaSkala)"><fo:block>Ljestvica ocjena: <xsl:value-of select="zavrsetakStudija/ocjenaSkala"/></fo:block></xsl:if>
              <fo:block space-before="15mm"><xsl:value-of select="ustanova/nazMjesto"/>, <xsl:value-of select="datumIzdavanja"/></fo:block>
              <fo:block text-align="end">Dekan</fo:block>
              <fo:block text-align="end"><xsl:value-of select="ustanova/dekan"/></fo:block>
            </xsl:if>
          </fo:flow>
        </fo:page-sequence>
      </xsl:for-each>
    </fo:root>
  </xsl:template>
</xsl:stylesheet>
