package hr.isvu.anketa.data;

/**
 * Vrsta objekta procjene elementa ankete (npr. 4 vrsta nastave izvođača).
 */
public class VrstaObjektProcjeneData {
	private int sifVrObjektProcjenaData;

	public VrstaObjektProcjeneData(int sifVrObjektProcjenaData) {
		this.sifVrObjektProcjenaData = sifVrObjektProcjenaData;
	}

	public int getSifVrObjektProcjenaData() {
		return sifVrObjektProcjenaData;
	}
}
