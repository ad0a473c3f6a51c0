#!/bin/sh
# Pokreće IsvuPDS iz instalacijskog direktorija (dist/) sa zamjenom imenika AAI@EduHr; stop.sh ih zaustavlja.
# Komponente koje nadogradnja (Restarter) kopira u ovaj direktorij (*.jar) imaju prednost pred lib/.
cd "$(dirname "$0")"
# Radi li proces $1 koji je pokrenula ova instalacija (klasa $2, ovaj radni direktorij).
nas() {
	[ -n "$1" ] && [ "$(readlink "/proc/$1/cwd")" = "$(pwd -P)" ] && tr '\0' ' ' < "/proc/$1/cmdline" | grep -q "$2"
}
# Zamjena imenika pokreće se samo ako ne radi ona koju je pokrenula ova instalacija. PID upisuje
# sama kad zauzme port; ako port drži druga, nova odustaje i ne upisuje ništa.
if ! nas "$(cat aosi.pid 2>/dev/null)" stub.aosi.AosiStandIn; then
	rm -f aosi.pid
	nohup java -cp "lib/*" stub.aosi.AosiStandIn aosi-podaci.xml 18089 aosi.pid >> aosi.log 2>&1 &
fi
nohup java --add-exports java.desktop/sun.swing=ALL-UNNAMED -Disvu.app.path="$(pwd)" ${ISVU_JAVA_OPTS:-} -cp "*:lib/*" isvu.app.standalone.gui.IsvuPDS "$@" >> isvupds.log 2>&1 &
echo $! >> isvupds.pid
