#!/usr/bin/env bash
# Called by Maven (antrun, generate-sources) with the target folder and gen.dir. Unpacks the AARs that
# copy-dependencies put in target/aar and target/aar-test, runs aapt over the app's resources and the
# AARs' into target/app.ap_ (read by Robolectric), writes R for com.cynebex.wallet, xcow.core and each
# AAR package, makes xcow.core.R2 from xcow.core.R, and puts the AARs' classes into the class outputs.
set -euo pipefail
target=$1
gen=$2
framework=/usr/share/android-framework-res/framework-res.apk

unpack() { # folder of .aar files, class output
    mkdir -p "$2"
    for aar in "$1"/*.aar; do
        [ -e "$aar" ] || continue
        dir=${aar%.aar}
        [ -d "$dir" ] || unzip -q -o "$aar" -d "$dir"
        for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
            if [ -f "$jar" ]; then unzip -q -o "$jar" -d "$2"; fi
        done
    done
}
unpack "$target/aar" "$target/classes"
# test-scope AARs (e.g. androidx.test:monitor that Robolectric brings) that main does not have
unpack "$target/aar-test" "$target/test-classes"

res=(-S src/main/res)
packages=xcow.core
for dir in "$target"/aar/*/; do
    [ -d "$dir/res" ] && res+=(-S "$dir/res")
    if [ -s "$dir/R.txt" ]; then
        packages+=:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
    fi
done
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)

mkdir -p "$gen"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" "${assets[@]}" \
    -I "$framework" -J "$gen" -F "$target/app.ap_" --extra-packages "$packages"
sed 's/public final class R {/public final class R2 {/' "$gen/xcow/core/R.java" > "$gen/xcow/core/R2.java"
