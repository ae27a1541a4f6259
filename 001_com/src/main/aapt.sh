# Unpacks the AARs' classes into target/classes, links their resources as overlays under the app's
# own, and generates com.renvenix.x431.diag.R with the other R packages the code names.
set -e
T=target; mkdir -p $T/classes $T/flat $T/generated-sources/r $T/aar
pkgs=""; flats=""
for a in $T/aar/*.aar; do
  [ -f $a ] || continue
  d=${a%.aar}; mkdir -p $d; (cd $d && jar xf ../$(basename $a))
  [ -f $d/classes.jar ] && (cd $T/classes && jar xf ../../$d/classes.jar)
  if [ -d $d/res ] && [ -n "$(ls $d/res)" ]; then
    aapt2 compile --dir $d/res -o $T/flat/$(basename $d).zip
    flats="$flats -R $T/flat/$(basename $d).zip"
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml | head -1); pkgs="$pkgs:$p"
  fi
done
aapt2 compile --dir src/main/res -o $T/flat/app.zip
aapt2 link -o $T/resources.apk -I /usr/share/android-framework-res/framework-res.apk --manifest src/main/AndroidManifest.xml \
  --custom-package com.renvenix.x431.diag --auto-add-overlay --java $T/generated-sources/r \
  --extra-packages "com.launch.core:com.iwall.cybersdk:com.example.tpns:abbi.io.abbisdk:com.renvenix.location:com.renvenix.bluetooth${pkgs}" \
  $flats -R $T/flat/app.zip
