# Builds target/resources.apk with the numbers of the given R.java (R.java itself stays as given),
# and unpacks the AAR classes (androidx.test monitor) that Robolectric needs into target/classes.
set -e
T=target; mkdir -p $T/classes $T/aar
for a in $T/aar/*.aar; do [ -f $a ] && (cd $T/classes && unzip -p ../aar/$(basename $a) classes.jar > ../aar.jar && jar xf ../aar.jar); done
R=src/main/java/com/renvenix/x431/pad3launcher/R.java
awk '/class [a-z]+ \{/ {t=$5} /int [A-Za-z_]+=0x/ {split($5, p, "="); sub(";", "", p[2]); print "com.renvenix.x431.crp919btlauncher:" t "/" p[1] " = " p[2]}' $R > $T/stable-ids.txt
aapt2 compile --dir src/main/res -o $T/res.flat.zip
aapt2 link -o $T/resources.apk -I /usr/share/android-framework-res/framework-res.apk --manifest src/main/AndroidManifest.xml --stable-ids $T/stable-ids.txt $T/res.flat.zip
