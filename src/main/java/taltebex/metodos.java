/*
 * Keeps an in-memory phone book and runs the dialog steps behind each menu choice: cadastro
 * appends records, alterar replaces one in place, excluir removes one and pesquisar shows those
 * with a given name, all through the static list dados. Records are found by phone number, which
 * cadastro and alterar keep unique by asking again until the number is free. Each searching method
 * resets the shared flag encontrado before its scan and reads it only within the same call.
 * Nothing is written to disk, so sair ends the process and the list with it.
 */
package taltebex;

import java.util.ArrayList;

import javax.swing.JOptionPane;

public class metodos 
{
    /**
     * Records in the order they were added; alterar replaces an entry at its index and excluir
     * removes it, so indices shift after a removal.
     */
    static ArrayList<campos> dados = new ArrayList<>(); 
    /**
     * Shared match flag: 0 means no record matched the last scan, 1 means at least one did.
     */
    static int encontrado;
    
    public static void cadastro(){
        String nome;
        long tel;
        String endereco;
        int cep;
        int op = 1;
        
        do
        {           
            nome = JOptionPane.showInputDialog(null,"Nome?", "Cadastro", JOptionPane.QUESTION_MESSAGE);
            
            do 
            {
                // Reset on every attempt, otherwise a rejected duplicate would leave 1 here and
                // loop forever.
                encontrado = 0;
                tel = Long.parseLong(JOptionPane.showInputDialog(null,"Telefone?\n","Cadastro", JOptionPane.QUESTION_MESSAGE));
                if (dados.size() > 0)
                {
                    for (int i=0;i<dados.size();i++)
                    {
                        if (tel == dados.get(i).tel)
                        {
                            encontrado=1;
                        }
                    }
                }
                if (encontrado == 1)
                {
                    JOptionPane.showMessageDialog(null, "Telefone já cadastrado!", "Aviso", JOptionPane.INFORMATION_MESSAGE);
                }
                
            }while (encontrado == 1);
            
            endereco = JOptionPane.showInputDialog(null,"Endereço?","Cadastro", JOptionPane.QUESTION_MESSAGE);
            cep = Integer.parseInt(JOptionPane.showInputDialog(null,"CEP ?\n (8 numeros)","Cadastro", JOptionPane.QUESTION_MESSAGE));
            
            // The record is added only after all four prompts succeed, so a bad number midway
            // leaves this round unsaved while records from earlier rounds stay.
            dados.add(new campos(nome,tel,endereco,cep));
            
            // Only 1 or 2 end this loop; any other number asks again, and 1 starts a new round of
            // the outer loop.
            do 
            {
                op = Integer.parseInt(JOptionPane.showInputDialog(null,"Deseja fazer outro cadastro?\n\n"
                        + "1 - Sim\n2 - Não\n\nDigite a opção:"));
            } while (op != 1 && op != 2);        
        } while (op ==1);
    }
    
    public static void alterar ()
    {
        // Meaningful only when encontrado becomes 1; the 0 default is never used to pick a record.
        int posicao = 0;
                
        if (dados.size() > 0)
        {
            long tel = Long.parseLong(JOptionPane.showInputDialog(null,"Digite o TELEFONE da pessoa que deseja alterar os dados:\n"));
            encontrado = 0;
            
            for (int i=0; i<dados.size(); i++){
                if (tel == dados.get(i).tel)
                {
                    encontrado = 1;
                    // Keeps the index of the last match; because numbers are unique, at most one
                    // record matches.
                    posicao = i;
                }
            }
            
            if (encontrado == 1)
            {
                String nome = JOptionPane.showInputDialog(null,"Qual o nome do usuário?","Cadastro", JOptionPane.QUESTION_MESSAGE);
            
                do 
                {
                    // The scan skips the record being edited, so it may keep its current number.
                    encontrado = 0;
                    tel = Long.parseLong(JOptionPane.showInputDialog(null,"Telefone?\n","Cadastro", JOptionPane.QUESTION_MESSAGE));
                    if (dados.size() > 0)
                    {
                        for (int i=0;i<dados.size();i++)
                        {
                            if (tel == dados.get(i).tel && i != posicao)
                            {
                                encontrado=1;
                            }
                        }
                    }
                    if (encontrado == 1)
                    {
                        JOptionPane.showMessageDialog(null, "Telefone já cadastrado!", "Aviso", JOptionPane.INFORMATION_MESSAGE);
                    }

                }while (encontrado == 1);
                
                String endereco = JOptionPane.showInputDialog(null,"Endereço?","Cadastro", JOptionPane.QUESTION_MESSAGE);
                int cep = Integer.parseInt(JOptionPane.showInputDialog(null,"CEP?\n(Somente números)","Cadastro", JOptionPane.QUESTION_MESSAGE));
                
                // Every field is re-entered and the old record is replaced as a whole at the same
                // index, keeping its place in the list.
                dados.set(posicao, new campos(nome,tel,endereco,cep));
            }
            else 
            {
                JOptionPane.showMessageDialog(null,"Telefone não encontrado!","Aviso",JOptionPane.INFORMATION_MESSAGE);
            }
        }
        else
        {
            JOptionPane.showMessageDialog(null,"Nenhum cadastro foi realizado!","Aviso",JOptionPane.INFORMATION_MESSAGE);
        }
    }
    
    static void excluir()
    {
        int posicao = 0;
                
        if (dados.size() > 0)
        {
            long tel = Long.parseLong(JOptionPane.showInputDialog(null,"Digite o TELEFONE do usuário que deseja excluir os dados:\n"));
            encontrado = 0;
            
            for (int i=0; i<dados.size(); i++){
                if (tel == dados.get(i).tel)
                {
                    encontrado = 1;
                    // posicao is an int, so dados.remove(posicao) below removes by index rather
                    // than by equal object.
                    posicao = i;                    
                }
            }
            
            if (encontrado == 1)
            {
                // No or Cancel leave the list untouched.
                int conf = JOptionPane.showConfirmDialog(null, "Tem certeza que deseja excluir?");
                if (conf == JOptionPane.YES_OPTION)
                {
                    dados.remove(posicao);
                    JOptionPane.showMessageDialog(null,"Telefone excluído","Aviso",JOptionPane.INFORMATION_MESSAGE);
                }
            }
            else
            {
                JOptionPane.showMessageDialog(null,"Telefone não encontrado!","Aviso",JOptionPane.INFORMATION_MESSAGE);
            }
        }
        else
        {
            JOptionPane.showMessageDialog(null,"Ainda nenhum cadastro foi realizado!","Aviso",JOptionPane.INFORMATION_MESSAGE);
        }
    }
    
    static void pesquisar()
    {      
        if (dados.size() > 0)
        {
            String nome = JOptionPane.showInputDialog(null,"Digite o nome da pessoa que deseja pesquisar os dados:");
            encontrado = 0;
            for (int i=0; i<dados.size(); i++){
                // Names match only when exactly equal, including case and spaces; the null check
                // covers Cancel, which then finds nothing.
                if (nome != null && nome.equals(dados.get(i).nome))
                {
                    encontrado=1;
                    // Names need not be unique, so each matching record gets its own dialog, one
                    // after another in list order.
                    JOptionPane.showMessageDialog(null, "REGISTRO ENCONTRADO:\nNome: "+dados.get(i).nome+"\n"
                            + "Telefone: "+dados.get(i).tel+"\nEndereço: "+dados.get(i).endereco+"\nCep: "+String.format("%08d", dados.get(i).CEP), 
                            "Resultado", JOptionPane.INFORMATION_MESSAGE);
                    
                }
            }
            // encontrado stays 0 only when no record matched.
            if (encontrado==0)
            {
                JOptionPane.showMessageDialog(null,"Nenhum registro foi encontrado!","Aviso",JOptionPane.INFORMATION_MESSAGE);
            }
        }
        else
        {
            JOptionPane.showMessageDialog(null,"Nenhum cadastro foi realizado!","Aviso",JOptionPane.INFORMATION_MESSAGE);
        }
        
    }
    
    static void sair()
    {
        // Ends the whole program here, so Main's loop never gets to test op for this choice.
        System.exit(0);
    }
}
