#!/usr/bin/env bash
# Called by Maven (antrun, generate-sources): puts the classes of the AAR dependencies on the class path
# and makes the R classes and the resource package with aapt, for the build and for Robolectric.
# Arguments: the build folder, the main AARs and the test AARs (each list space-separated).
set -euo pipefail
root=$(cd "$(dirname "$0")" && pwd)
out=$1
work=$out/aar
rm -rf "$work" "$out/r"
mkdir -p "$work" "$out/r" "$out/classes" "$out/test-classes/com/android/tools"
res=()
pkgs=()

# Unzips one AAR and its classes into the given class folder; aapt v1 can't read three things newer AARs write.
unpack() {
    local dir=$work/$(basename "$1" .aar)
    mkdir -p "$dir"
    unzip -qo "$1" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        if [ -f "$jar" ]; then unzip -qo "$jar" -d "$2" -x 'META-INF/*'; fi
    done
    if [ -d "$dir/res" ]; then
        find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
            's/<id name=/<item type="id" name=/g; s/<attr format="[^"]*" name="android:/<attr name="android:/g
            s/(<attr name="android:[^"]*") format="[^"]*"/\1/g' {} +
        find "$dir/res" -path '*/layout*' -name '*.xml' -exec sed -i 's/"@id\//"@+id\//g' {} +
        res+=(-S "$dir/res")
    fi
    if [ -s "$dir/R.txt" ]; then
        pkgs+=("$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
    fi
}

for aar in $2; do unpack "$aar" "$out/classes"; done
for aar in $3; do unpack "$aar" "$out/test-classes"; done

aapt package -f -m --auto-add-overlay -M "$root/src/main/AndroidManifest.xml" -S "$root/src/main/res" "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk -J "$out/r" \
    --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -F "$out/res.ap_"
find "$out/r" -name R.java > "$out/r/sources.txt"
javac --release 17 -nowarn -encoding UTF-8 -d "$out/classes" @"$out/r/sources.txt"

printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\n' \
    "$root/src/main/AndroidManifest.xml" "$out/res.ap_" > "$out/test-classes/com/android/tools/test_config.properties"
