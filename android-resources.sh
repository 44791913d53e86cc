#!/usr/bin/env bash
# Unpacks the libraries' AARs onto the class paths and runs aapt over the app's and the libraries'
# resources: it writes R for the app and each library package, and the resource file Robolectric loads.
set -euo pipefail
base=$1
target=$base/target
rm -rf "$target/aar/unpacked" "$target/generated-sources/r"
mkdir -p "$target/classes" "$target/test-classes/com/android/tools" "$target/generated-sources/r"

res_args=()
packages=()
# Unpacks each AAR of a folder and its jars into a class folder; the test folder skips the app's AARs.
unpack() {
    local kind=$1 classes=$2 aar dir jar
    while IFS= read -r aar; do
        local rel=${aar#"$target/aar/$kind/"}
        [ "$kind" = test ] && [ -e "$target/aar/main/$rel" ] && continue
        dir=$target/aar/unpacked/$rel
        mkdir -p "$dir"
        unzip -qo "$aar" -d "$dir"
        for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
            [ -e "$jar" ] && unzip -qo "$jar" -d "$classes"
        done
        if [ "$kind" = main ]; then
            [ -d "$dir/res" ] && res_args+=(-S "$dir/res")
            packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
        fi
    done < <(find "$target/aar/$kind" -name '*.aar' | sort)
}
unpack main "$target/classes"
unpack test "$target/test-classes"

extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay --extra-packages "$extra" \
    -M "$base/src/main/AndroidManifest.xml" \
    -I /usr/share/android-framework-res/framework-res.apk \
    -S "$base/src/main/res" "${res_args[@]}" \
    -A "$base/src/main/assets" \
    -J "$target/generated-sources/r" -F "$target/resources.ap_"

printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\n' \
    "$target/resources.ap_" "$base/src/main/AndroidManifest.xml" \
    > "$target/test-classes/com/android/tools/test_config.properties"
