/*
 * startRecording opens a microphone AudioRecord and a cache-dir file, then starts a thread running
 * record. That thread streams PCM behind a 44-byte placeholder until stopRecording clears the
 * shared token. When it ends, the thread stops and releases the recorder, writes the real header
 * with the byte count and posts the file to recordFile. A second start while a recording runs is
 * ignored.
 */
package cn.solvevo.translate.app.utils

import android.annotation.SuppressLint
import android.media.AudioFormat
import android.media.AudioRecord
import android.media.MediaRecorder
import androidx.lifecycle.MutableLiveData
import appcontext.AppContextHolder
import java.io.File
import java.io.RandomAccessFile
import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * Records the microphone to a 16 kHz mono 16-bit WAV file; each finished recording is posted to
 * recordFile.
 */
class AudioRecorderUtils private constructor() {
    val recordFile = MutableLiveData<File>()

    /** The running recording's token; each recording thread runs while it is still the current one. */
    @Volatile
    private var recording: Any? = null

    @SuppressLint("MissingPermission")
    fun startRecording() {
        if (recording != null) return
        // At least 3200 bytes, which is 100 ms of audio at 32000 bytes per second.
        val bufferSize = maxOf(AudioRecord.getMinBufferSize(RATE, CHANNEL, ENCODING), 3200)
        val recorder = AudioRecord(MediaRecorder.AudioSource.MIC, RATE, CHANNEL, ENCODING, bufferSize)
        // If the device rejects these settings, nothing is recorded and recordFile gets no value.
        if (recorder.state != AudioRecord.STATE_INITIALIZED) {
            recorder.release()
            return
        }
        val file = File(AppContextHolder.getContext().cacheDir, "record_${System.currentTimeMillis()}.wav")
        // A fresh token for each recording lets an older thread end at its next check, even after
        // a new start.
        val token = Any()
        recording = token
        Thread { record(recorder, file, ByteArray(bufferSize), token) }.start()
    }

    fun stopRecording() {
        recording = null
    }

    private fun record(recorder: AudioRecord, file: File, buffer: ByteArray, token: Any) {
        var total = 0L
        RandomAccessFile(file, "rw").use { out ->
            out.setLength(0)
            out.write(ByteArray(44))
            recorder.startRecording()
            val begin = System.nanoTime()
            while (recording === token) {
                val n = recorder.read(buffer, 0, buffer.size)
                if (n < 0) break
                out.write(buffer, 0, n)
                total += n
                // Keeps to the sample clock where read does not block.
                val ahead = total * 1000 / BYTES_PER_SECOND - (System.nanoTime() - begin) / 1_000_000
                if (ahead > 0 || n == 0) Thread.sleep(maxOf(ahead, 10))
            }
            recorder.stop()
            recorder.release()
            out.seek(0)
            out.write(wavHeader(total))
        }
        recordFile.postValue(file)
    }

    private fun wavHeader(dataSize: Long): ByteArray =
        ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN).apply {
            // The RIFF size is the file length minus its first 8 bytes: the 36 header bytes after
            // this field plus the data.
            put("RIFF".toByteArray()); putInt((36 + dataSize).toInt()); put("WAVE".toByteArray())
            put("fmt ".toByteArray()); putInt(16); putShort(1); putShort(1)
            putInt(RATE); putInt(BYTES_PER_SECOND); putShort(2); putShort(16)
            put("data".toByteArray()); putInt(dataSize.toInt())
        }.array()

    companion object {
        private const val RATE = 16000
        private const val CHANNEL = AudioFormat.CHANNEL_IN_MONO
        private const val ENCODING = AudioFormat.ENCODING_PCM_16BIT
        private const val BYTES_PER_SECOND = RATE * 2

        val instance by lazy { AudioRecorderUtils() }
    }
}
