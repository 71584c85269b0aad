#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to target/aar, their classes into target/classes, and has
# Debian's aapt make R.java and target/app.apk from the app's resources and assets and the AARs' res.
set -e
cd target
mkdir -p classes generated-sources/r
res=()
for aar in aar/*.aar; do
    dir=aar-x/$(basename "$aar" .aar)
    mkdir -p "$dir"
    (cd "$dir" && jar xf "../../$aar")
    if [ -f "$dir/classes.jar" ]; then (cd classes && jar xf "../$dir/classes.jar"); fi
    if [ -d "$dir/res" ]; then res+=(-S "$dir/res"); fi
done
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk -A ../src/main/assets \
    -J generated-sources/r -F app.apk -S ../src/main/res "${res[@]}" \
    --extra-packages android.support.v7.appcompat:android.support.v7.recyclerview:android.support.compat:android.support.coordinatorlayout
