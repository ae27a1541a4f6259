/*
 * Turns a Base64 text file into plain bytes, decrypts those bytes with DES in CBC mode, and
 * separately extracts zip archives. decryptFile chains the steps: base64DecodeFile writes an
 * intermediate file, deriveKeyByFileId turns the file id into an eight-character key, and
 * createDesCipher uses that key as both DES key and IV to stream the intermediate file into the
 * destination. unzipFile writes each entry under a target directory and reports start, progress,
 * failure and finish to an optional listener, while resolveEntryFile rejects entries whose paths
 * leave that directory. Most failures are logged and reported through the return value rather than
 * thrown.
 */
package app.diag.auth;

import android.os.Build;
import android.util.Base64;
import android.util.Base64InputStream;
import android.util.Log;

import app.core.diag.utils.TextUtil;
import app.core.diag.util.file.FileUtils;
import app.core.diag.utils.file.UnzipListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;
import java.util.zip.ZipFile;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

/**
 * 解密工具类<br>
 * <p/>
 */
public class DecryptUtil {

    /**
     * base64 解码<br>
     *
     */
    public static boolean base64DecodeFile(String srcFileName, String decodedFileName) {
        // Stays false unless decoding and writing finish; any error while opening, reading or
        // writing leaves it false.
        boolean result = false;
        File srcFile = new File(srcFileName);
        if (!srcFile.exists()) {
            Log.e("DecryptUtil", "base64Decode srcFile not exist!");
            return false;
        }

        File decodedFile = new File(decodedFileName);
        InputStream inputStream = null;
        OutputStream outputStream = null;
        try {
            if (!decodedFile.exists()) {
                decodedFile.createNewFile();
            }
            // Decoded as one stream, so a four-character group may span two reads.
            inputStream = new Base64InputStream(new FileInputStream(srcFile), Base64.DEFAULT);
            // Opening the output truncates existing content, so an old decoded file is replaced,
            // not appended to.
            outputStream = new FileOutputStream(decodedFile);

            byte[] buffer = new byte[1024 * 1024];
            int count = 0;
            while ((count = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, count);
            }

            result = true;
        } catch (Exception e) {
            Log.e("DecryptUtil", "base64Decode exception=" + e.toString());
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    Log.e("DecryptUtil", "base64Decode close inputStream exception=" + e.toString());
                    e.printStackTrace();
                }
            }
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    Log.e("DecryptUtil", "base64Decode close outputStream exception=" + e.toString());
                    e.printStackTrace();
                }
            }
        }
        return result;
    }

    /**
     * 解密文件<br>
     *
     */
    public static boolean decryptFile(String srcFileName, String decodedFileName, String desFileName, String fileId) {
        boolean result = false;
        // Writes the Base64-decoded ciphertext to decodedFileName; this method does not remove
        // that intermediate file afterwards.
        boolean isDecodeSuccess = base64DecodeFile(srcFileName, decodedFileName);
        Log.d("DecryptUtil", "decrypt isDecodeSuccess=" + isDecodeSuccess);

        if (!isDecodeSuccess) {
            Log.e("DecryptUtil", "decrypt fail: file decode fail!");
            return false;
        }

        File decodedFile = new File(decodedFileName);
        if (!decodedFile.exists()) {
            Log.e("DecryptUtil", "decrypt fail: decode file not exist!");
            return false;
        }

        // The key depends only on fileId, so it must be the id that belongs to the encrypted file.
        // A null or empty id returns null and ends here; an exception from deriveKeyByFileId is
        // not caught, because this call sits outside the try.
        String key = deriveKeyByFileId(fileId);
        if (TextUtil.isEmpty(key)) {
            Log.e("DecryptUtil", "decrypt fail: password is null!");
            return false;
        }

        // 输入和输出
        FileInputStream fis = null;
        FileOutputStream fos = null;

        try {
            File desFile = new File(desFileName);
            // desFile is created if needed and truncated when opened; after a failure, part of the
            // output may already be written.
            if (!desFile.exists()) {
                desFile.createNewFile();
            }
            fis = new FileInputStream(decodedFile);
            fos = new FileOutputStream(desFile);

            Cipher cipher = createDesCipher(key);

            byte[] buffer = new byte[1024 * 1024];
            int count = 0;
            while ((count = fis.read(buffer)) != -1) {
                // While decrypting with padding, update holds back the last block and any partial
                // block, returning null or an empty array when it has nothing to emit, so nothing
                // is lost between reads.
                byte[] bytes = cipher.update(buffer, 0, count);

                if (bytes != null) {
                    fos.write(bytes);
                }
            }
            // doFinal emits the held-back block and strips the PKCS5 padding; a wrong key or input
            // that is not a whole number of blocks usually throws here, making the method return
            // false.
            byte[] bytes = cipher.doFinal();
            if (bytes != null) {
                fos.write(bytes);
            }

            result = true;
        } catch (Exception e) {
            Log.e("DecryptUtil", "decrypt fail exception: " + e.toString());
            e.printStackTrace();
        } finally {
            try {
                if (fis != null) {
                    fis.close();
                }
            } catch (IOException e) {
                Log.e("DecryptUtil", "decrypt close fis exception:" + e.toString());
                e.printStackTrace();
            }

            try {
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e) {
                Log.e("DecryptUtil", "decrypt close fos exception:" + e.toString());
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * 创建DES 解密器<br>
     *
     */
    public static Cipher createDesCipher(String key) throws InvalidKeyException, UnsupportedEncodingException,
            NoSuchAlgorithmException, InvalidKeySpecException, NoSuchPaddingException, InvalidAlgorithmParameterException {
        // The key string's UTF-8 bytes become the DES key; DESKeySpec takes the first eight bytes
        // and throws InvalidKeyException when there are fewer. A key from deriveKeyByFileId is
        // eight Base64 characters, so exactly eight bytes.
        String CHARSET = "utf-8";
        // 创建一个DES 的key转换对象
        DESKeySpec dks = new DESKeySpec(key.getBytes(CHARSET));
        // 创建一个密匙工厂,然后用它把DESKeySpec转换成一个SecretKey 对象
        SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
        SecretKey secretKey = keyFactory.generateSecret(dks);
        // Ciphertext must be a whole number of eight-byte blocks, and the padding is removed at
        // doFinal.
        Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
        // The same bytes serve as the IV, which CBC requires to be exactly eight bytes; a key
        // string longer than eight bytes would make init reject this IV.
        IvParameterSpec iv = new IvParameterSpec(key.getBytes(CHARSET));
        // Cipher 做实际的解密工作
        cipher.init(Cipher.DECRYPT_MODE, secretKey, iv);
        return cipher;
    }

    /**
     * 根据fileId获取密钥<br>
     *
     */
    public static String deriveKeyByFileId(String fileId) {
        String bfKey = null;
        if (TextUtil.isEmpty(fileId)) {
            Log.e("DecryptUtil", "getKeyByFileId key is null");
            return null;
        }

        try {
            // Keeps the first eight characters of the Base64 text of the id's UTF-8 bytes, e.g.
            // fileId "abc123" (six bytes) encodes to "YWJjMTIz", which becomes the key. Ids under
            // four bytes encode to fewer than eight characters plus the line break Base64.DEFAULT
            // adds, so substring throws StringIndexOutOfBoundsException to the caller.
            bfKey = Base64.encodeToString(fileId.getBytes("utf-8"), Base64.DEFAULT).substring(0, 8);
        } catch (UnsupportedEncodingException e) {
            Log.e("DecryptUtil", "getKeyByFileId UnsupportedEncodingException=" + e.toString());
        }
        // The key itself is masked in the log; only whether it is null shows.
        Log.d("DecryptUtil", "getKeyByFileId key=" + (bfKey == null ? "null" : "****"));
        return bfKey;
    }


    /**
     * 解压文件<br>
     */
    public static synchronized String unzipFile(String fileName, String filePath, boolean isDelete,
                                                UnzipListener unzipListener) {

        // The method is synchronized on the class, so only one extraction runs at a time. start
        // always comes first and onFinish last, including when the archive is missing.
        if (unzipListener != null) {
            unzipListener.start();
        }
        // Returned unchanged on success; a caught exception replaces it with that exception's
        // message, which may be null.
        String result = "success";
        /**
         * 压缩文件
         */
        File zipFile = new File(fileName);
        // A missing archive reports code -1 and returns a fixed message without creating the
        // target directory.
        if (!zipFile.exists()) {
            if (unzipListener != null) {
                unzipListener.onFail(-1, null);
                unzipListener.onFinish();
            }
            return "File does not exist";
        }
        File targetFile = new File(filePath);
        if (!targetFile.exists()) {
            // mkdir creates only the final directory level, and its result is not checked.
            targetFile.mkdir();
        }
        /**
         * 缓冲区
         */
        byte[] bufs = new byte[1024 * 1024 * 1];

        /**
         * 压缩类
         */
        ZipFile zipFile1 = null;
        FileOutputStream fos = null;

        InputStream is = null;
        try {
            // Before Android N the one-argument constructor reads entry names as UTF-8; from N on,
            // names are read as GBK, so archives whose names are GBK-encoded extract under the
            // right file names.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                zipFile1 = new ZipFile(zipFile);
            } else {
                zipFile1 = new ZipFile(zipFile, Charset.forName("GBK"));
            }
            Enumeration<?> entries = zipFile1.entries();
            int p = 0;
            // Total entries, directories included, used as the progress denominator.
            int count = zipFile1.size();
            File f;
            ZipEntry zipEntry = null;
            while (entries.hasMoreElements()) {
                zipEntry = (ZipEntry) entries.nextElement();
                // 当前节点是目录文件则重建目录
                if (zipEntry.isDirectory()) {
                    String name = zipEntry.getName();
                    // Directory entry names end with a slash, which is dropped first, e.g. "img/"
                    // becomes "img".
                    name = name.substring(0, name.length() - 1);
                    f = resolveEntryFile(filePath, name);
                    if (!f.exists()) {
                        FileUtils.createDirs(f);
                    }
                } else {
                    // 当前结点是文件
                    f = resolveEntryFile(filePath, zipEntry.getName());

                    File parent = f.getParentFile();
                    if (!parent.exists()) {
                        FileUtils.createDirs(parent);
                    }
                    // Creates the file if absent; the FileOutputStream then truncates any existing
                    // file, so an entry overwrites an earlier file of the same name.
                    f.createNewFile();

                    is = zipFile1.getInputStream(zipEntry);
                    fos = new FileOutputStream(f);
                    int c;
                    while ((c = is.read(bufs, 0, bufs.length)) != -1) {
                        fos.write(bufs, 0, c);
                    }
                    // Each entry's streams are closed before the next entry opens; closing them
                    // again in the finally block has no further effect.
                    is.close();
                    fos.close();
                }

                // 目录和文件都计入进度
                if (unzipListener != null) {
                    // p is incremented before the call, so progress runs from 1 to count, e.g. 1
                    // of 3 after the first entry.
                    unzipListener.onProgress(++p, count);
                }
            }
            zipFile1.close();
            // The archive is deleted only after every entry has been extracted; any exception
            // skips this step.
            if (isDelete) {
                zipFile.delete();
            }
        } catch (ZipException e) {
            // ZipException is caught before IOException because it is a subclass of it. Codes are
            // -2 for ZipException, -3 for other IOExceptions including entries rejected by
            // resolveEntryFile, and -4 for anything else. Extraction stops at the failing entry,
            // and entries written before it stay on disk.
            Log.e("DecryptUtil", "unZipEx ZipException:" + e.toString());
            e.printStackTrace();
            result = e.getMessage();
            if (unzipListener != null) {
                unzipListener.onFail(-2, e);
            }
        } catch (IOException e) {
            Log.e("DecryptUtil", "unZipEx IOException:" + e.toString());
            e.printStackTrace();
            result = e.getMessage();
            if (unzipListener != null) {
                unzipListener.onFail(-3, e);
            }
        } catch (Exception e) {
            Log.e("DecryptUtil", "unZipEx Exception:" + e.toString());
            e.printStackTrace();
            result = e.getMessage();
            if (unzipListener != null) {
                unzipListener.onFail(-4, e);
            }
        } finally {
            try {
                if (fos != null) {
                    fos.close();
                }
                if (is != null) {
                    is.close();
                }
                if (zipFile1 != null) {
                    zipFile1.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // Reached after success and after every caught failure, so on error paths onFinish follows
        // onFail.
        if (unzipListener != null) {
            unzipListener.onFinish();
        }

        return result;
    }

    /**
     * 解析压缩条目的输出文件, 确保其位于目标目录之内<br>
     */
    private static File resolveEntryFile(String filePath, String entryName) throws IOException {
        // filePath is joined to the entry name with no separator, so it must end with one:
        // "/data/out/" plus "img" gives "/data/out/img", while "/data/out" would give
        // "/data/outimg".
        File f = new File(filePath + entryName);
        // Canonical paths resolve ".." segments and symbolic links, so an entry "../x" under
        // "/data/out" resolves to "/data/x", fails the check and throws.
        String base = new File(filePath).getCanonicalPath();
        String target = f.getCanonicalPath();
        // The trailing separator keeps a sibling such as "/data/outside" from passing as inside
        // "/data/out".
        String prefix = base.endsWith(File.separator) ? base : base + File.separator;
        // A target equal to the base directory itself is accepted.
        if (!target.equals(base) && !target.startsWith(prefix)) {
            throw new IOException("Zip entry is outside of the target dir: " + entryName);
        }
        return f;
    }
}
