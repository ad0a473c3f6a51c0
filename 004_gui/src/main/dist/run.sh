#!/bin/sh
# Pokreće IsvuPDS iz instalacijskog direktorija (dist/) sa zamjenom imenika AAI@EduHr; stop.sh ih zaustavlja.
# Komponente koje nadogradnja (Restarter) kopira u ovaj direktorij (*.jar) imaju prednost pred lib/.
cd "$(dirname "$0")"
nohup java -cp "lib/*" stub.aosi.AosiStandIn aosi-podaci.xml 18089 >> aosi.log 2>&1 &
echo $! > aosi.pid
nohup java --add-exports java.desktop/sun.swing=ALL-UNNAMED -Disvu.app.path="$(pwd)" ${ISVU_JAVA_OPTS:-} -cp "*:lib/*" isvu.app.standalone.gui.IsvuPDS "$@" >> isvupds.log 2>&1 &
echo $! > isvupds.pid
