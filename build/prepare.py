#!/usr/bin/env python3
"""Runs in Maven's generate-sources phase (pom.xml, exec-maven-plugin).

1. Puts the classes.jar of each AAR that maven-dependency-plugin copied to target/aars on the
   class path, by unpacking it into target/classes.
2. Links src/main/res with the AARs' res through Debian's aapt: R.java for the app (and for each
   library package) in target/generated-sources/r, and target/resources.ap_ for Robolectric.
3. Copies every source file of src/main/java and stubs/java that build/left-out.txt does not name
   to target/app-src, the source folder that Maven compiles.
4. Writes com/android/tools/test_config.properties, with which Robolectric finds the resources.
"""
import os
import shutil
import subprocess
import sys
import zipfile
import xml.etree.ElementTree as ET

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
TARGET = os.path.join(ROOT, "target")
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
APP_PACKAGE = "in.galrelix.rapl"
EXTRA_PACKAGES = ["in.galrelix.rapl.monitor"]


def unpack_aars():
    aar_dir = os.path.join(TARGET, "aars")
    classes = os.path.join(TARGET, "classes")
    res_dirs, packages = [], []
    for name in sorted(os.listdir(aar_dir)) if os.path.isdir(aar_dir) else []:
        if not name.endswith(".aar"):
            continue
        out = os.path.join(TARGET, "aar", name[:-4])
        stamp = os.path.join(out, ".unpacked")
        if not os.path.exists(stamp):
            shutil.rmtree(out, ignore_errors=True)
            with zipfile.ZipFile(os.path.join(aar_dir, name)) as aar:
                aar.extractall(out)
            jars = [os.path.join(out, "classes.jar")]
            libs = os.path.join(out, "libs")
            if os.path.isdir(libs):
                jars += [os.path.join(libs, j) for j in os.listdir(libs) if j.endswith(".jar")]
            for jar in jars:
                if os.path.exists(jar):
                    with zipfile.ZipFile(jar) as z:
                        z.extractall(classes, [n for n in z.namelist() if not n.startswith("META-INF/")])
            fix_values(os.path.join(out, "res"))
            open(stamp, "w").close()
        res = os.path.join(out, "res")
        if os.path.isdir(res) and os.listdir(res):
            res_dirs.append(res)
            packages.append(ET.parse(os.path.join(out, "AndroidManifest.xml")).getroot().get("package"))
    return res_dirs, packages


def fix_values(res):
    """Rewrites what Android 10's aapt does not read in a library's res: <id> tags, a format on an
    android: attr or an attr named twice in one declare-styleable, and @id/ references to ids
    that no file declares with @+id/."""
    for folder, _, files in os.walk(res):
        if not os.path.basename(folder).startswith("values"):
            for name in files:
                path = os.path.join(folder, name)
                if name.endswith(".xml"):
                    with open(path, encoding="utf-8") as fh:
                        text = fh.read()
                    if '"@id/' in text:
                        with open(path, "w", encoding="utf-8") as fh:
                            fh.write(text.replace('"@id/', '"@+id/'))
            continue
        for name in files:
            path = os.path.join(folder, name)
            tree = ET.parse(path)
            changed = False
            for node in tree.getroot():
                if node.tag == "id":
                    node.tag, changed = "item", True
                    node.set("type", "id")
                elif node.tag == "declare-styleable":
                    seen = set()
                    for attr in list(node):
                        if attr.get("name") in seen:
                            node.remove(attr)
                            changed = True
                        elif attr.get("name", "").startswith("android:") and "format" in attr.attrib:
                            del attr.attrib["format"]
                            changed = True
                        seen.add(attr.get("name"))
            if changed:
                tree.write(path, encoding="utf-8", xml_declaration=True)


def link_resources(res_dirs, packages):
    gen = os.path.join(TARGET, "generated-sources", "r")
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    cmd = ["aapt", "package", "-f", "-m", "-J", gen,
           "-M", os.path.join(ROOT, "src", "main", "AndroidManifest.xml"),
           "-S", os.path.join(ROOT, "src", "main", "res")]
    for res in res_dirs:
        cmd += ["-S", res]
    assets = os.path.join(ROOT, "src", "main", "assets")
    if os.path.isdir(assets):
        cmd += ["-A", assets]
    cmd += ["--auto-add-overlay", "--no-version-vectors", "-I", FRAMEWORK,
            "--extra-packages", ":".join(packages + EXTRA_PACKAGES),
            "-F", os.path.join(TARGET, "resources.ap_")]
    result = subprocess.run(cmd)
    if result.returncode != 0:
        sys.exit("aapt failed")


def copy_sources():
    out = os.path.join(TARGET, "app-src")
    with open(os.path.join(ROOT, "build", "left-out.txt")) as fh:
        left_out = {line.strip() for line in fh if line.strip() and not line.startswith("#")}
    wanted = {}
    for tree in ("src/main/java", "stubs/java"):
        src = os.path.join(ROOT, tree)
        for folder, _, files in os.walk(src):
            for name in files:
                path = os.path.join(folder, name)
                if os.path.relpath(path, ROOT) not in left_out and name.endswith((".java", ".kt")):
                    wanted[os.path.relpath(path, src)] = path
    for folder, _, files in os.walk(out):
        for name in files:
            if os.path.relpath(os.path.join(folder, name), out) not in wanted:
                os.remove(os.path.join(folder, name))
    for rel, source in wanted.items():
        copy = os.path.join(out, rel)
        if not os.path.exists(copy) or os.path.getmtime(copy) != os.path.getmtime(source):
            os.makedirs(os.path.dirname(copy), exist_ok=True)
            shutil.copy2(source, copy)


def write_test_config():
    folder = os.path.join(TARGET, "test-classes", "com", "android", "tools")
    os.makedirs(folder, exist_ok=True)
    assets = os.path.join(ROOT, "src", "main", "assets")
    with open(os.path.join(folder, "test_config.properties"), "w") as fh:
        fh.write("android_resource_apk=%s\n" % os.path.join(TARGET, "resources.ap_"))
        fh.write("android_merged_manifest=%s\n" % os.path.join(ROOT, "src", "main", "AndroidManifest.xml"))
        fh.write("android_merged_assets=%s\n" % assets)
        fh.write("android_custom_package=%s\n" % APP_PACKAGE)


if __name__ == "__main__":
    link_resources(*unpack_aars())
    copy_sources()
    write_test_config()
