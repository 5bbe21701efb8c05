/*
 * Shows how much space five media categories under the external storage path take up, plus a
 * combined total, and opens a detail screen when a category row is tapped. onResume recomputes
 * every figure on each return to the screen. It lists each folder and sums the lengths of files
 * that pass that category's filter, which is by extension for most and by regular non-hidden file
 * for documents. onClick maps the tapped row to a numeric type that is passed to
 * WhatsAppDetailsActivity.start.
 */
package app.selravio.clean.booster.battery.ui;

import android.view.View;
import android.widget.TextView;

import app.selravio.clean.booster.battery.R;
import app.selravio.clean.booster.battery.ui.base.BaseTitleActivity;

import java.io.File;
import java.util.List;

import unnamed.AppUtils;
import unnamed.FileHelper;

public class WhatsAppActivity extends BaseTitleActivity implements View.OnClickListener {

    public TextView totalSizeUnit, totalSizeValue, videoSize, imageSize,
            voiceNoteSize, audioSize, documentSize;

    @Override
    public int getInnerLayoutId() {
        return R.layout.activity_whatsapp;
    }

    @Override
    public void initViews() {
        super.initViews();
        setTitle(getString(R.string.key_whats_app_title));
        totalSizeValue = findViewById(R.id.total_size);
        totalSizeUnit = findViewById(R.id.total_size_unit);

        // Row click listeners are set here, mixed in with label lookups; onClick maps the row ids
        // to types.
        findViewById(R.id.totalImageNumberLayout).setOnClickListener(this);
        videoSize = findViewById(R.id.size_video);
        findViewById(R.id.totalAudioNumberLayout).setOnClickListener(this);
        imageSize = findViewById(R.id.size_image);
        findViewById(R.id.totalDocumentNumberLayout).setOnClickListener(this);
        voiceNoteSize = findViewById(R.id.size_voice_note);
        findViewById(R.id.totalVideoNumberLayout).setOnClickListener(this);
        audioSize = findViewById(R.id.size_audio);
        findViewById(R.id.totalVoiceNoteNumberLayout).setOnClickListener(this);
        documentSize = findViewById(R.id.size_document);
    }

    @Override
    public void onClick(View v) {
        // Stays -1 for any unmatched view, so a tap there opens nothing. The types are: image 0,
        // audio 1, document 2, video 3, voice note 4.
        int peekType = -1;
        switch (v.getId()) {
            case R.id.totalVoiceNoteNumberLayout:
                peekType = 4;
                break;
            case R.id.totalVideoNumberLayout:
                peekType = 3;
                break;
            case R.id.totalImageNumberLayout:
                peekType = 0;
                break;
            case R.id.totalDocumentNumberLayout:
                peekType = 2;
                break;
            case R.id.totalAudioNumberLayout:
                peekType = 1;
                break;
            default:
                break;
        }
        if (peekType != -1) {
            WhatsAppDetailsActivity.start(activity, peekType);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Only categories with a non-empty file list add to the total. Every label is updated; an
        // empty folder shows 0 B.
        long totalSize = 0;

        long videoTotalSize = 0;
        List<File> videoFileList = FileHelper.listFiles(AppUtils.getExternalStoragePath() + "/WhatsApp/Media/WhatsApp Video", true);
        if (videoFileList.size() > 0) {
            for (File videoFile : videoFileList) {
                String videoFileName = videoFile.getName();
                // endsWith is case-sensitive, so "clip.mp4" counts but "clip.MP4" does not.
                if (videoFileName.endsWith(".mp4")
                        || videoFileName.endsWith(".avi")
                        || videoFileName.endsWith(".3gpp")
                        || videoFileName.endsWith(".3gp")
                        || videoFileName.endsWith(".mov")) {
                    videoTotalSize += videoFile.length();
                }
            }
            // The total only grows when the list is non-empty. An empty list sums to 0 anyway, so
            // the total always equals the sum of the five labels.
            totalSize += videoTotalSize;
        }
        videoSize.setText(AppUtils.formatBytes(videoTotalSize));


        long imageTotalSize = 0;
        List<File> imageFileList = FileHelper.listFiles(AppUtils.getExternalStoragePath() + "/WhatsApp/Media/WhatsApp Images", true);
        if (imageFileList.size() > 0) {
            for (File imageFile : imageFileList) {
                String imageFileName = imageFile.getName();
                // Only the listed spellings match; for example "a.png" and "a.JPEG" count, but
                // "a.Png" does not.
                if (imageFileName.endsWith(".PNG")
                        || imageFileName.endsWith(".png")
                        || imageFileName.endsWith(".jpeg")
                        || imageFileName.endsWith(".gif")
                        || imageFileName.endsWith(".GIF")
                        || imageFileName.endsWith(".jpg")
                        || imageFileName.endsWith(".webp")
                        || imageFileName.endsWith(".WEBP")
                        || imageFileName.endsWith(".JPEG")
                        || imageFileName.endsWith(".bmp")) {
                    imageTotalSize += imageFile.length();
                }
            }
            totalSize += imageTotalSize;
        }
        imageSize.setText(AppUtils.formatBytes(imageTotalSize));

        long voiceTotalSize = 0;
        List<File> voiceFileList = FileHelper.listFiles(AppUtils.getExternalStoragePath() + "/WhatsApp/Media/WhatsApp Voice Notes", true);
        if (voiceFileList.size() > 0) {
            for (File voiceFile : voiceFileList) {
                String voiceFileName = voiceFile.getName();
                // Only files ending in ".opus" are counted as voice notes.
                if (voiceFileName.endsWith(".opus")) {
                    voiceTotalSize += voiceFile.length();
                }
            }
            totalSize += voiceTotalSize;
        }
        voiceNoteSize.setText(AppUtils.formatBytes(voiceTotalSize));

        long audioTotalSize = 0;
        List<File> audioFileList = FileHelper.listFiles(AppUtils.getExternalStoragePath() + "/WhatsApp/Media/WhatsApp Audio", true);
        if (audioFileList.size() > 0) {
            for (File audioFile : audioFileList) {
                String audioFileName = audioFile.getName();
                if (audioFileName.endsWith(".mp3")
                        || audioFileName.endsWith(".amr")
                        || audioFileName.endsWith(".aac")
                        || audioFileName.endsWith(".wav")
                        || audioFileName.endsWith(".flac")
                        || audioFileName.endsWith(".lamr")) {
                    audioTotalSize += audioFile.length();
                }
            }
            totalSize += audioTotalSize;
        }
        audioSize.setText(AppUtils.formatBytes(audioTotalSize));

        long documentTotalSize = 0;
        List<File> documentFileList = FileHelper.listFiles(AppUtils.getExternalStoragePath() + "/WhatsApp/Media/WhatsApp Documents", true);
        if (documentFileList.size() > 0) {
            for (File documentFile : documentFileList) {
                String documentFileName = documentFile.getName();
                // Count regular files that are not hidden
                if (FileHelper.isFile(documentFile) && documentFileName.indexOf(".") != 0) {
                    documentTotalSize += documentFile.length();
                }
            }
            totalSize += documentTotalSize;
        }
        documentSize.setText(AppUtils.formatBytes(documentTotalSize));

        // Splits formatBytes output on its space into number and unit, so "1.5 MB" shows "1.5" and
        // "MB" in separate labels.
        String[] strings = AppUtils.formatBytes(totalSize).split(" ");

        totalSizeValue.setText(strings[0]);
        totalSizeUnit.setText(strings[1]);
    }
}
