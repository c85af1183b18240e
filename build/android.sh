#!/usr/bin/env bash
# Run by the Maven build (generate-sources): unpacks the AARs that Maven copied, puts their classes on the
# class path (the test-only ones on the test class path), makes R and the resource table with aapt, and
# writes the file through which Robolectric finds the app's resources, assets and manifest.
set -euo pipefail
target=$1 framework_res=$2
cd "$(dirname "$0")/.."
unpack() { # unpack <folder of .aar files> <folder of unpacked AARs> <class output folder>
    mkdir -p "$2" "$3"
    for aar in "$1"/*.aar; do
        [ -e "$aar" ] || continue
        dir=$2/$(basename "$aar" .aar)
        if [ ! -d "$dir" ]; then
            mkdir -p "$dir" && (cd "$dir" && jar xf "$aar")
            for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
                [ -e "$jar" ] && (cd "$3" && jar xf "$jar")
            done
            rm -rf "$3/META-INF"
        fi
    done
}
unpack "$target/aar-files" "$target/aar" "$target/classes"
unpack "$target/aar-test-files" "$target/aar-test" "$target/test-classes"

res=() pkgs=com.syderen.plugin:com.syderen.eastbasemodule
for dir in "$target"/aar/*/; do
    [ -d "$dir/res" ] || continue
    res+=(-S "$dir/res")
    pkgs+=:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
done
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
mkdir -p "$target/generated-sources/r"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" "${assets[@]}" \
    -I "$framework_res" -J "$target/generated-sources/r" -F "$target/xam.ap_" --extra-packages "$pkgs"

mkdir -p "$target/test-classes/com/android/tools"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$target/xam.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_custom_package=com.syderen.xam
PROPS
