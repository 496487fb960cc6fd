package com.almebex.shopaccinostorelib.bottomsheet;

import android.os.Bundle;
import android.speech.SpeechRecognizer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.almebex.shopaccinostorelib.databinding.VoiceSearchRequestPermissionLayoutBinding;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * Shown by the search screen before it asks for the microphone: it tells what voice search needs,
 * and its button hands over to the screen's permission request. Where the device has no speech
 * recogniser to answer, the sheet says so instead and offers nothing to allow.
 */
public class VoiceSearchBottomSheet extends BottomSheetDialogFragment {
    public static final String NOT_AVAILABLE_MESSAGE = "Voice search is not available on this device";

    private final VoiceSearchListener voiceSearchListener;

    public VoiceSearchBottomSheet(VoiceSearchListener voiceSearchListener) {
        this.voiceSearchListener = voiceSearchListener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        VoiceSearchRequestPermissionLayoutBinding binding = VoiceSearchRequestPermissionLayoutBinding.inflate(inflater, container, false);
        binding.titleText.setText("Voice search");
        binding.lottieView.setVisibility(View.GONE);
        binding.close.setOnClickListener(v -> dismiss());

        if (!SpeechRecognizer.isRecognitionAvailable(requireContext())) {
            binding.descriptionTextOne.setText(NOT_AVAILABLE_MESSAGE);
            binding.descriptionTextTwo.setVisibility(View.GONE);
            binding.btnGenerateOTP.setVisibility(View.GONE);
            return binding.getRoot();
        }

        binding.descriptionTextOne.setText("Search for products by speaking.");
        binding.descriptionTextTwo.setText("Allow the app to use the microphone to listen to your search.");
        binding.btnGenerateOTP.setText("Allow microphone");
        binding.btnGenerateOTP.setOnClickListener(v -> {
            voiceSearchListener.onAllowMicrophone();
            dismiss();
        });
        return binding.getRoot();
    }

    /** Told when the shopper agrees to let the app use the microphone. */
    public interface VoiceSearchListener {
        void onAllowMicrophone();
    }
}
